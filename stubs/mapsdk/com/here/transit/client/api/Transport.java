// Plain stand-in for the map SDK, written for this project: transport values. The line records carry the
// client's TransportMode, so Mode.UNKNOWN is that enum's UNKNOWN.
package com.here.transit.client.api;

import com.here.urban.mobility.client.BaseRequest;

public class Transport {

    public static final class Mode {
        public static final BaseRequest.TransportMode UNKNOWN = BaseRequest.TransportMode.UNKNOWN;

        private Mode() {
        }
    }
}
