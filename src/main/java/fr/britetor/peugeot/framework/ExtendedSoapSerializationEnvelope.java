/*
 * Changes ksoap2 serialization so that null and empty-string property values are sent as nil
 * elements instead of as content.
 */
package fr.britetor.peugeot.framework;

import java.io.IOException;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlSerializer;

public class ExtendedSoapSerializationEnvelope extends SoapSerializationEnvelope {

	public ExtendedSoapSerializationEnvelope(int version) {
		super(version);
	}
	
	  protected void writeProperty(XmlSerializer writer, Object obj,PropertyInfo type)throws IOException {
	        // For null or an empty string, only an xsi attribute set to true is written and super
	        // is skipped, so the element gets no body; the attribute is named nil for envelope
	        // version VER11 or later and null for older ones.
	        if (obj == null || (obj instanceof String && ((String)obj).length() == 0))
	        {
	            if (obj instanceof SoapObject)
	                writer.attribute(xsi, version >= VER12 ? "nil" : "null", "true");
	            else
	                writer.attribute(xsi, version >= VER11 ? "nil" : "null", "true");
	        }
	        else
	        {
	             super.writeProperty(writer, obj, type);
	        }
	    }

}
