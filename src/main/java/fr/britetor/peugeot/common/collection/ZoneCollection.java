/*
 * Holds one zone record read from a SOAP object. The constructor copies seven named properties,
 * including position, radius and a monitoring count, through the helpers inherited from
 * OuetellePSACollection. The getters return these values unchanged.
 */
package fr.britetor.peugeot.common.collection;

import org.ksoap2.serialization.SoapObject;

public class ZoneCollection extends OuetellePSACollection
{
	private String m_description = null;
	private String m_designation = null;
    private Integer m_IdZone = null;
    private Double m_latitude = null;
    private Double m_longitude = null;
    private Integer m_radius = null;
    private Integer m_totalMonitoring = null;

    /**
     * Property names must match the server's spelling, such as "IDZone". Fields start as null and
     * keep whatever the helpers return.
     */
    public ZoneCollection(SoapObject obj)
    {
    	m_description = this.getStringProperty(obj, "Description");
        m_designation = this.getStringProperty(obj, "Designation");
        m_IdZone = this.getIntProperty(obj, "IDZone");
        m_latitude = this.getDoubleProperty(obj, "Latitude");
        m_longitude = this.getDoubleProperty(obj, "Longitude");
        m_radius = this.getIntProperty(obj, "Radius");
        m_totalMonitoring = this.getIntProperty(obj, "TotalMonitoring");
    }

	public String getDescription() {
		return m_description;
	}

	public String getDesignation() {
		return m_designation;
	}

	public Integer getIDZone() {
		return m_IdZone;
	}

	public Double getLatitude() {
		return m_latitude;
	}

	public Double getLongitude() {
		return m_longitude;
	}

	public Integer getRadius() {
		return m_radius;
	}

	/**
	 * Returns the value read from "TotalMonitoring", despite the shorter getter name.
	 */
	public Integer getMonitoring() {
		return m_totalMonitoring;
	}
}
