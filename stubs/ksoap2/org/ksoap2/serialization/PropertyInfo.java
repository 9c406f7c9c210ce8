// Stand-in for ksoap2's PropertyInfo, written for this project: only what the app and the stand-in use.
package org.ksoap2.serialization;

/** A named value of a SoapObject, with the type it is sent as (null: none). */
public class PropertyInfo {

    public static final Class<String> STRING_CLASS = String.class;

    public Object type;
    String name;
    Object value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
