// Plain stand-in for the map SDK, written for this project: the client module class the model initialiser loads.
package com.here.urban.mobility.client;

public class ClientModule {
}
