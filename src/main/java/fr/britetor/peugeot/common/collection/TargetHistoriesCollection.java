/*
 * Wraps one history record from a SOAP response. The constructor copies nine named properties out
 * of the given SoapObject through the typed helpers inherited from OuetellePSACollection, and the
 * getters hand those values back unchanged. There are no setters, so every field keeps what the
 * constructor read.
 */
package fr.britetor.peugeot.common.collection;

import android.annotation.SuppressLint;

import org.ksoap2.serialization.SoapObject;

@SuppressLint("SimpleDateFormat")
public class TargetHistoriesCollection extends OuetellePSACollection{

	private String  address;
	private String  gpsTime;
	private Long  IDPSATarget;
	private Long  IDTargetHistory;
	private Double  latitude;
	private String  localGpsTime;
	private Double  longitude;
	private Boolean  status;
	private String  statusComputed;
	
	/**
	 * Each field is read by its SOAP property name, so names such as "IDTargetHistory" and
	 * "LocalGpsTime" must match the server's spelling exactly. Both identifiers are read as Long
	 * and the status as a Boolean.
	 */
	public TargetHistoriesCollection(SoapObject obj)
	{
		this.address = this.getStringProperty(obj, "Address");
        this.gpsTime = this.getStringProperty(obj, "GpsTime");
        this.IDPSATarget = this.getLongProperty(obj, "IDPSATarget");
        this.IDTargetHistory = this.getLongProperty(obj, "IDTargetHistory");
        this.latitude = this.getDoubleProperty(obj, "Latitude");
        this.localGpsTime = this.getStringProperty(obj, "LocalGpsTime");
        this.longitude = this.getDoubleProperty(obj, "Longitude");
        this.status = this.getBooleanProperty(obj, "Status");
        this.statusComputed = this.getStringProperty(obj, "StatusComputed");
	}


	/**
	 * Returns the value read from the "Address" property.
	 */
	public String getAdress() {
		return address;
	}

	public String getGpsTime() {
		return gpsTime;
	}

	public Long getIDPSATarget() {
		return IDPSATarget;
	}

	public Long getIDTargetHistory() {
		return IDTargetHistory;
	}


	public Double getLatitude() {
		return latitude;
	}

	public String getLocalGpsTime() {
		return localGpsTime;
	}

	public Double getLongitude() {
		return longitude;
	}

	public Boolean getStatus() {
		return status;
	}

	public String getStatusComputed() {
		return statusComputed;
	}

	

}
