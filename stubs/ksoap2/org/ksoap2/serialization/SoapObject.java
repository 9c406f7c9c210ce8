// Stand-in for ksoap2's SoapObject, written for this project: only what the app and the stand-in use.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * An XML element with child elements, as a list of named properties in document order. A property's value is
 * a SoapObject (an element with children, or an empty one), a String (an element's text) or null (xsi:nil).
 */
public class SoapObject {

    final String namespace;
    final String name;
    final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo property) {
        properties.add(property);
        return this;
    }

    public int getPropertyCount() {
        return properties.size();
    }

    /** The value of the property at index; IndexOutOfBoundsException if there is none. */
    public Object getProperty(int index) {
        return properties.get(index).value;
    }

    /** The value of the first property called name; RuntimeException if there is none. */
    public Object getProperty(String name) {
        PropertyInfo property = find(name);
        if (property == null) {
            throw new RuntimeException("illegal property: " + name);
        }
        return property.value;
    }

    /** The text of the property called name, null if it is nil; RuntimeException if there is none. */
    public String getPropertyAsString(String name) {
        Object value = getProperty(name);
        return value == null ? null : value.toString();
    }

    /** The text of the property called name, "" if it is missing or nil. */
    public String getPropertySafelyAsString(String name) {
        PropertyInfo property = find(name);
        return property == null || property.value == null ? "" : property.value.toString();
    }

    private PropertyInfo find(String name) {
        for (PropertyInfo property : properties) {
            if (property.name.equals(name)) {
                return property;
            }
        }
        return null;
    }

    /** An empty element has no text: "". Otherwise name{property=value; ...}. */
    @Override
    public String toString() {
        if (properties.isEmpty()) {
            return "";
        }
        StringBuilder text = new StringBuilder(name).append('{');
        for (PropertyInfo property : properties) {
            text.append(property.name).append('=').append(property.value).append("; ");
        }
        return text.append('}').toString();
    }
}
