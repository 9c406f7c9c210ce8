// Plain stand-in for the map SDK, written for this project: a transit service request. Its URL is the service
// address (system property "urbanmobility.url", default http://localhost:8080/transit/), the
// request's path, ".json" and the query built from its parameters.
package com.here.urban.mobility.client;

import com.here.a.a.a.s;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseRequest {

    public enum TransportMode {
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

    public static final String URL_PROPERTY = "urbanmobility.url";
    private static final String DEFAULT_URL = "http://localhost:8080/transit/";

    protected String path;
    private final Map<String, Object> parameters = new LinkedHashMap<String, Object>();

    protected BaseRequest(String path, String appId, String appCode, String language) {
        this.path = path;
        put("app_id", appId);
        put("app_code", appCode);
        put("lang", language);
    }

    public void setLanguage(String language) {
        put("lang", language);
    }

    public void setAppId(String appId) {
        put("app_id", appId);
    }

    public void setRegion(String region) {
        put("region", region);
    }

    public void setTransportModes(TransportMode[] modes) {
        put("modes", Arrays.asList(modes));
    }

    /** This stand-in keeps no stored answers: every request goes to the service. */
    public boolean hasLocalResponse() {
        return false;
    }

    public String getLocalResponse() {
        return null;
    }

    public String getUrl() {
        return System.getProperty(URL_PROPERTY, DEFAULT_URL) + path + "." + getFormat() + "?" + getQuery();
    }

    /** The set parameters as name=value pairs joined by '&'; a date as s.a(date), a list comma-separated. */
    public String getQuery() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
            if (parameter.getValue() == null) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(parameter.getKey()).append('=').append(encode(parameter.getValue()));
        }
        return query.toString();
    }

    public String getFormat() {
        return "json";
    }

    /** The sort order asked for, or null when the request asks for none. */
    public String getSort() {
        return get("sort");
    }

    protected void put(String name, Object value) {
        parameters.put(name, value);
    }

    @SuppressWarnings("unchecked")
    protected <T> T get(String name) {
        return (T) parameters.get(name);
    }

    private static String encode(Object value) {
        String text;
        if (value instanceof Date) {
            text = s.a((Date) value);
        } else if (value instanceof Collection) {
            StringBuilder list = new StringBuilder();
            for (Object item : (Collection<?>) value) {
                list.append(list.length() > 0 ? "," : "").append(item);
            }
            text = list.toString();
        } else {
            text = String.valueOf(value);
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
