/*
 * Base class for SOAP-backed collections. It offers typed property readers that return null
 * instead of throwing when a property cannot be read or parsed, and each failure is logged under
 * the tag "GetPropertyFail".
 */
package fr.britetor.peugeot.common.collection;

import android.util.Log;

import org.ksoap2.serialization.SoapObject;

/**
 * Ouetelle Project
 * Generic class to manage the return of a property.
 * If the recovery of a property has failed or the value is not correctly defined then the function returns null.
 */
public class OuetellePSACollection
{
    protected Integer getIntProperty(SoapObject obj, String property)
    {
        Integer value;

        // Catching Exception covers NumberFormatException, so a missing, empty or non-numeric
        // property such as "" or "abc" gives null.
        try
        {
            value = Integer.parseInt(obj.getPropertySafelyAsString(property));
        }
        catch(Exception e)
        {
            Log.w("GetPropertyFail", "Can't find an Integer property called " + property);
            value = null;
        }

        return value;
    }

    protected Long getLongProperty(SoapObject obj, String property)
    {
        Long value;

        try
        {
            value = Long.parseLong(obj.getPropertySafelyAsString(property));
        }
        catch(Exception e)
        {
            Log.w("GetPropertyFail", "Can't find an Long property called " + property);
            value = null;
        }

        return value;
    }

    /**
     * Parses with Double.parseDouble, so text such as "12.5" works and missing text gives null.
     */
    protected Double getDoubleProperty(SoapObject obj, String property)
    {
        Double value;

        try
        {
            value = Double.parseDouble(obj.getPropertySafelyAsString(property));
        }
        catch(Exception e)
        {
            Log.w("GetPropertyFail", "Can't find a Double property called " + property);
            value = null;
        }

        return value;
    }

    /**
     * Null here comes only from an exception thrown while reading the property.
     */
    protected String getStringProperty(SoapObject obj, String property)
    {
        String value;

        try
        {
            value = obj.getPropertySafelyAsString(property);
        }
        catch(Exception e)
        {
            Log.w("GetPropertyFail", "Can't find an String property called " + property);
            value = null;
        }

        return value;
    }

    protected Boolean getBooleanProperty(SoapObject obj, String property)
    {
        Boolean value;

        // Boolean.parseBoolean never throws on text: "yes", "" or null all give false, so null
        // comes only from a failure to read the property itself.
        try
        {
            value = Boolean.parseBoolean(obj.getPropertySafelyAsString(property));
        }
        catch(Exception e)
        {
            Log.w("GetPropertyFail", "Can't find an String property called " + property);
            value = null;
        }

        return value;
    }
}
