// Plain stand-in for the map SDK, written for this project: the transport types of transit lines.
package com.here.android.mpa.urbanmobility;

public enum TransportType {
    BUS,
    TRAIN_HIGH_SPEED,
    TRAIN_INTERCITY,
    TRAIN_INTERREGIONAL_AND_FAST,
    TRAIN_REGIONAL_AND_OTHER,
    WATER_BOAT_OR_FERRYS,
    TRAIN_CITY,
    AERIAL,
    BUS_RAPID,
    FLIGHT,
    ORDERED_SERVICES_OR_TAXI,
    RAIL_UNDEGROUND_OR_SUBWAY,
    RAIL_MONORAIL,
    RAIL_TRAM,
    RAIL_INCLINED,
    UNKNOWN
}
