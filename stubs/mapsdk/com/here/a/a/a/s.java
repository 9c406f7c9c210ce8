// Plain stand-in for the map SDK, written for this project: the date text of the transit service,
// yyyy-MM-dd'T'HH:mm:ss with a zone offset, written in UTC.
package com.here.a.a.a;

import org.json.JSONException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class s {

    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String a(Date date) {
        return format().format(date);
    }

    public static Date a(String text) throws JSONException {
        try {
            return format().parse(text);
        } catch (ParseException e) {
            throw new JSONException("Not a date: " + text);
        }
    }
}
