// Plain stand-in for the map SDK, written for this project: a line record, read from {"code", "name",
// "operator", "active", "fixed", "category", "mode" (a TransportMode name), "color" ("#RRGGBB"),
// "icons": {"12x12": url, "34x34": url}}; only "code" is required.
package com.here.transit.client.api.model;

import android.graphics.Color;

import com.here.urban.mobility.client.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

public class TransitLine {

    public enum IconSize {
        _12x12,
        _34x34
    }

    public final String code;
    public final Optional<String> name;
    public final Optional<TransitOperator> operator;
    public final Optional<Boolean> active;
    public final Optional<Boolean> fixed;
    public final Optional<String> categoryName;
    public final Optional<BaseRequest.TransportMode> transportMode;
    public final Optional<Integer> color;
    private final Map<IconSize, String> icons = new EnumMap<IconSize, String>(IconSize.class);

    public TransitLine(JSONObject o) throws JSONException {
        code = o.getString("code");
        name = Optional.ofNullable(o.optString("name", null));
        operator = Optional.ofNullable(o.has("operator") ? new TransitOperator(o.getJSONObject("operator")) : null);
        active = Optional.ofNullable(o.has("active") ? o.getBoolean("active") : null);
        fixed = Optional.ofNullable(o.has("fixed") ? o.getBoolean("fixed") : null);
        categoryName = Optional.ofNullable(o.optString("category", null));
        transportMode = Optional.ofNullable(o.has("mode") ? BaseRequest.TransportMode.valueOf(o.getString("mode")) : null);
        color = Optional.ofNullable(o.has("color") ? Color.parseColor(o.getString("color")) : null);
        JSONObject urls = o.optJSONObject("icons");
        for (IconSize size : IconSize.values()) {
            if (urls != null && urls.has(size.name().substring(1))) {
                icons.put(size, urls.getString(size.name().substring(1)));
            }
        }
    }

    public Optional<String> getIcon(IconSize size) {
        return Optional.ofNullable(icons.get(size));
    }
}
