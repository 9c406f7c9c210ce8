// Plain stand-in for the map SDK, written for this project: the departure board request of a stop (path "board").
package com.here.transit.client.api;

import com.here.transit.client.api.model.TransitCoordinate;
import com.here.urban.mobility.client.BaseRequest;

import java.util.Date;

public class DepartureBoardQuery extends BaseRequest {

    public DepartureBoardQuery(String appId, String appCode, String language, TransitCoordinate coordinate,
                               String stopName) {
        super("board", appId, appCode, language);
        put("center", coordinate.latitude + "," + coordinate.longitude);
        put("name", stopName);
    }

    public void setPage(int page) {
        put("page", page);
    }

    public Integer getPage() {
        return get("page");
    }

    public String getStopName() {
        return get("name");
    }

    public Boolean getRealTimeOnly() {
        return get("rt_only");
    }

    public void setRealTimeOnly(boolean realTimeOnly) {
        put("rt_only", realTimeOnly);
    }

    public Date getTime() {
        return get("time");
    }

    public void setTime(Date time) {
        put("time", time);
    }

    public Boolean getIncludeAlternatives() {
        return get("alternatives");
    }

    public void setIncludeAlternatives(boolean includeAlternatives) {
        put("alternatives", includeAlternatives);
    }
}
