/*
 * Plain stand-in for the map SDK's public transit types, written for this project (the SDK is not
 * available).
 */
package com.here.android.mpa.common;

public enum TransitType
{
    AERIAL,
    BUS_PUBLIC,
    BUS_EXPRESS,
    BUS_INTERCITY,
    RAIL_LIGHT,
    RAIL_METRO,
    RAIL_REGIONAL,
    TRAIN_REGIONAL,
    TRAIN_INTERCITY,
    TRAIN_HIGH_SPEED,
    MONORAIL,
    INCLINED,
    WATER,
    AIRLINE,
    TRAIN_INTERREGIONAL_AND_FAST,
    ORDERED_SERVICES_OR_TAXI,
    UNKNOWN
}
