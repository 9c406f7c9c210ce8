/*
 * Converts between three transport vocabularies: the client library's TransportMode, the public
 * TransportType and the map's TransitType. TransportMode and TransportType share constant names
 * and map one to one by name in both directions. TransitType is linked to TransportType through
 * hand-picked pairs. Every method falls back to the UNKNOWN value of its target type for anything
 * it does not list. UrbanRequest uses these methods when it turns transit or transport filters
 * into request modes and back.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.TransitType;
import com.here.android.mpa.urbanmobility.TransportType;
import com.here.urban.mobility.client.BaseRequest.TransportMode;

public class TransportTypeMapper {
    /**
     * Maps each TransportMode to the TransportType of the same name, for example TRAIN_CITY to
     * TRAIN_CITY. Because this is a switch on an enum, a null argument throws NullPointerException
     * instead of reaching the default branch.
     */
    public static TransportType toTransportType(TransportMode internalType) {
        TransportType transportType;

        switch (internalType) {
            case BUS:
                transportType = TransportType.BUS;
                break;
            case TRAIN_HIGH_SPEED:
                transportType = TransportType.TRAIN_HIGH_SPEED;
                break;
            case TRAIN_INTERCITY:
                transportType = TransportType.TRAIN_INTERCITY;
                break;
            case TRAIN_INTERREGIONAL_AND_FAST:
                transportType = TransportType.TRAIN_INTERREGIONAL_AND_FAST;
                break;
            case TRAIN_REGIONAL_AND_OTHER:
                transportType = TransportType.TRAIN_REGIONAL_AND_OTHER;
                break;
            case WATER_BOAT_OR_FERRYS:
                transportType = TransportType.WATER_BOAT_OR_FERRYS;
                break;
            case TRAIN_CITY:
                transportType = TransportType.TRAIN_CITY;
                break;
            case AERIAL:
                transportType = TransportType.AERIAL;
                break;
            case BUS_RAPID:
                transportType = TransportType.BUS_RAPID;
                break;
            case FLIGHT:
                transportType = TransportType.FLIGHT;
                break;
            case ORDERED_SERVICES_OR_TAXI:
                transportType = TransportType.ORDERED_SERVICES_OR_TAXI;
                break;
            case RAIL_UNDEGROUND_OR_SUBWAY:
                transportType = TransportType.RAIL_UNDEGROUND_OR_SUBWAY;
                break;
            case RAIL_MONORAIL:
                transportType = TransportType.RAIL_MONORAIL;
                break;
            case RAIL_TRAM:
                transportType = TransportType.RAIL_TRAM;
                break;
            case RAIL_INCLINED:
                transportType = TransportType.RAIL_INCLINED;
                break;
            case UNKNOWN:
                transportType = TransportType.UNKNOWN;
                break;
            // Reached only by TransportMode constants not named above, which become UNKNOWN
            // instead of failing.
            default:
                transportType = TransportType.UNKNOWN;
        }

        return transportType;
    }

    /**
     * Inverse of toTransportType with the same name-for-name pairs, so a listed mode converted
     * there and back returns the starting value. A null argument throws NullPointerException here
     * too.
     */
    public static TransportMode toInternalType(TransportType transportType) {
        TransportMode internalType;

        switch (transportType) {
            case BUS:
                internalType = TransportMode.BUS;
                break;
            case TRAIN_HIGH_SPEED:
                internalType = TransportMode.TRAIN_HIGH_SPEED;
                break;
            case TRAIN_INTERCITY:
                internalType = TransportMode.TRAIN_INTERCITY;
                break;
            case TRAIN_INTERREGIONAL_AND_FAST:
                internalType = TransportMode.TRAIN_INTERREGIONAL_AND_FAST;
                break;
            case TRAIN_REGIONAL_AND_OTHER:
                internalType = TransportMode.TRAIN_REGIONAL_AND_OTHER;
                break;
            case WATER_BOAT_OR_FERRYS:
                internalType = TransportMode.WATER_BOAT_OR_FERRYS;
                break;
            case TRAIN_CITY:
                internalType = TransportMode.TRAIN_CITY;
                break;
            case AERIAL:
                internalType = TransportMode.AERIAL;
                break;
            case BUS_RAPID:
                internalType = TransportMode.BUS_RAPID;
                break;
            case FLIGHT:
                internalType = TransportMode.FLIGHT;
                break;
            case ORDERED_SERVICES_OR_TAXI:
                internalType = TransportMode.ORDERED_SERVICES_OR_TAXI;
                break;
            case RAIL_UNDEGROUND_OR_SUBWAY:
                internalType = TransportMode.RAIL_UNDEGROUND_OR_SUBWAY;
                break;
            case RAIL_MONORAIL:
                internalType = TransportMode.RAIL_MONORAIL;
                break;
            case RAIL_TRAM:
                internalType = TransportMode.RAIL_TRAM;
                break;
            case RAIL_INCLINED:
                internalType = TransportMode.RAIL_INCLINED;
                break;
            case UNKNOWN:
                internalType = TransportMode.UNKNOWN;
                break;
            // Any TransportType not named above is sent to the service as TransportMode.UNKNOWN.
            default:
                internalType = TransportMode.UNKNOWN;
        }

        // The result is never null, since every path assigns a constant.
        return internalType;
    }

    /**
     * Picks a TransportType for a TransitType with an if chain of identity comparisons. Unlike the
     * switch methods, a null argument matches no branch and yields UNKNOWN. Several names differ
     * between the two sets: for example, RAIL_LIGHT becomes RAIL_TRAM and RAIL_REGIONAL becomes
     * TRAIN_CITY.
     */
    public static TransportType fromTransitType(TransitType transitType) {
        TransportType transportType;

        if (TransitType.AERIAL == transitType) {                            // AERIAL
            transportType = TransportType.AERIAL;
        } else if (TransitType.BUS_PUBLIC == transitType) {                 // BUS
            transportType = TransportType.BUS;
        } else if (TransitType.BUS_EXPRESS == transitType ||
                TransitType.BUS_INTERCITY == transitType) {                 // BUS RAPID
            transportType = TransportType.BUS_RAPID;
        } else if (TransitType.RAIL_LIGHT == transitType) {                 // RAIL_TRAM
            transportType = TransportType.RAIL_TRAM;
        } else if (TransitType.RAIL_METRO == transitType) {                 // RAIL_UNDEGROUND_OR_SUBWAY
            transportType = TransportType.RAIL_UNDEGROUND_OR_SUBWAY;
        } else if (TransitType.RAIL_REGIONAL == transitType) {              // TRAIN_CITY
            transportType = TransportType.TRAIN_CITY;
        } else if (TransitType.TRAIN_REGIONAL == transitType) {             // TRAIN_REGIONAL_AND_OTHER
            transportType = TransportType.TRAIN_REGIONAL_AND_OTHER;
        } else if (TransitType.TRAIN_INTERCITY == transitType) {            // TRAIN_INTERCITY
            transportType = TransportType.TRAIN_INTERCITY;
        } else if (TransitType.TRAIN_HIGH_SPEED == transitType) {           // TRAIN_HIGH_SPEED
            transportType = TransportType.TRAIN_HIGH_SPEED;
        } else if (TransitType.MONORAIL == transitType) {                   // RAIL_MONORAIL
            transportType = TransportType.RAIL_MONORAIL;
        } else if (TransitType.INCLINED == transitType) {                   // RAIL_INCLINED
            transportType = TransportType.RAIL_INCLINED;
        } else if (TransitType.WATER == transitType) {                      // WATER_BOAT_OR_FERRYS
            transportType = TransportType.WATER_BOAT_OR_FERRYS;
        } else if (TransitType.AIRLINE == transitType) {                    // FLIGHT
            transportType = TransportType.FLIGHT;
        } else if (TransitType.TRAIN_INTERREGIONAL_AND_FAST == transitType) {                    // TRAIN_INTERREGIONAL_AND_FAST
            transportType = TransportType.TRAIN_INTERREGIONAL_AND_FAST;
        } else if (TransitType.ORDERED_SERVICES_OR_TAXI == transitType) {    // ORDERED_SERVICES_OR_TAXI
            transportType = TransportType.ORDERED_SERVICES_OR_TAXI;
        } else {
            transportType = TransportType.UNKNOWN;
        }

        return transportType;
    }

    /**
     * Reverses fromTransitType pair by pair, again returning UNKNOWN for null or any unlisted
     * value.
     */
    public static TransitType toTransitType(TransportType transportType) {
        TransitType transitType;

        if (TransportType.AERIAL == transportType) {                                            // AERIAL
            transitType = TransitType.AERIAL;
        } else if (TransportType.BUS == transportType) {                                        // BUS_PUBLIC
            transitType = TransitType.BUS_PUBLIC;
        } else if (TransportType.BUS_RAPID == transportType) {                                  // BUS EXPRESS
            transitType = TransitType.BUS_EXPRESS;
        } else if (TransportType.RAIL_TRAM == transportType) {                                  // RAIL_LIGHT
            transitType = TransitType.RAIL_LIGHT;
        } else if (TransportType.RAIL_UNDEGROUND_OR_SUBWAY == transportType) {                  // RAIL_METRO
            transitType = TransitType.RAIL_METRO;
        } else if (TransportType.TRAIN_CITY == transportType) {                                 // RAIL_REGIONAL
            transitType = TransitType.RAIL_REGIONAL;
        } else if (TransportType.TRAIN_REGIONAL_AND_OTHER == transportType) {                   // TRAIN_REGIONAL
            transitType = TransitType.TRAIN_REGIONAL;
        } else if (TransportType.TRAIN_INTERCITY == transportType) {                            // TRAIN_INTERCITY
            transitType = TransitType.TRAIN_INTERCITY;
        } else if (TransportType.TRAIN_HIGH_SPEED == transportType) {                           // TRAIN_HIGH_SPEED
            transitType = TransitType.TRAIN_HIGH_SPEED;
        } else if (TransportType.RAIL_MONORAIL == transportType) {                              // MONORAIL
            transitType = TransitType.MONORAIL;
        } else if (TransportType.RAIL_INCLINED == transportType) {                              // INCLINED
            transitType = TransitType.INCLINED;
        } else if (TransportType.WATER_BOAT_OR_FERRYS == transportType) {                       // WATER
            transitType = TransitType.WATER;
        } else if (TransportType.FLIGHT == transportType) {                                     // AIRLINE
            transitType = TransitType.AIRLINE;
        } else if (TransportType.TRAIN_INTERREGIONAL_AND_FAST == transportType) {               // TRAIN_INTERREGIONAL_AND_FAST
            transitType = TransitType.TRAIN_INTERREGIONAL_AND_FAST;
        } else if (TransportType.ORDERED_SERVICES_OR_TAXI == transportType) {                   // ORDERED_SERVICES_OR_TAXI
            transitType = TransitType.ORDERED_SERVICES_OR_TAXI;
        } else {
            transitType = TransitType.UNKNOWN;
        }

        return transitType;
    }
}
