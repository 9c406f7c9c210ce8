package fr.britetor.peugeot.common.collection;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

@SuppressLint("SimpleDateFormat")
public class TargetVehiculeCollection {

		/**
		 * The location fields are filled only by majLocalizationInfos; until then they hold null,
		 * 0 or false.
		 */
		private String adress;
		private String gpsTime;
		private int idPSATarget;
		private String brand;
		private String model;
		private int idTargetHistory;
		private float latitude;
		private String registration;
		private String userDesignation;
		private String frameNumber;
		private boolean stealOption;
		private boolean speedOption;
		private String localGpsTime;
		private float longitude;
		private boolean status;
		private String statusComputed;
	
	public TargetVehiculeCollection(int p_IdTarget,String p_brand, String p_model, String p_registration, String p_UserDesignation, String p_FrameNumber,boolean stealOption, boolean speed){
		this.idPSATarget = p_IdTarget;
		this.brand = p_brand;
		this.model = p_model;
		this.registration =p_registration;
		this.userDesignation = p_UserDesignation;
		this.frameNumber = p_FrameNumber;
		this.stealOption = stealOption;
		this.speedOption = speed;
	}

	/**
	 * @return the idTarget
	 */
	public Integer getIdTarget() {
		return idPSATarget;
	}
	
	/**
	 * @return the idTargetHistory
	 */
	public int getIdTargetHistory() {
		return idTargetHistory;
	}
	/**
	 * 
	 * @return the latitude of the car
	 */
	public float getLatitude(){
		return latitude;
	}
	/**
	 * 
	 * @return the longitude of the car 
	 */
	public float getLongitude(){
		return longitude;
	}
	/**
	 * 
	 * @return a string which represent the adress of the car
	 */
	public String getAdress(){
		return adress;
	}
	/**
	 * 
	 * @return the brand of the car
	 */
	public String getBrand() {
		return brand;
	}
	/**
	 * 
	 * @return a string which represent the gpsTime of the car
	 */
	public String getGpsTime(){
		return gpsTime;
	}
	/**
	 * 
	 * @return a formated string which represent the localTime of the car's location
	 */
	public String getLocalGpsTime() {
		// Returns null when the local GPS time is missing or does not match the input pattern.
		String s= null;
        
		try{
	        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss");
	        Date d = sdf.parse(localGpsTime);
	        // Day and month names follow the device's default locale, and the literal "à" and 'h'
	        // are fixed text.
	        sdf.applyPattern("EEEE dd MMM yyyy 'à' HH'h'mm");
	        s = sdf.format(d);
		}catch(Exception e){
			
		}
		
		return s;
	}


	

	/**
	 * @return the model
	 */
	public String getModel() {
		return model;
	}

	/**
	 * @return the registration
	 */
	public String getRegistration() {
		return registration;
	}
	

	/**
	 * @return the userDesignation
	 */
	public String getUserDesignation() {
		return userDesignation;
	}

	/**
	 * @return the frameNumber
	 */
	public String getFrameNumber() {
		return frameNumber;
	}
	
	/**
	 * @return the status computed 
	 */
	public String getStatusComputed(){
		return statusComputed;
	}
	/**
	 * @return the status of the target
	 */
	public boolean getStatus(){
		return status;
	}

	/**
	 * 
	 * @return true if the target has the steal option
	 */
	public boolean hasStealOption() {
		return stealOption;
	}
	
	/**
	 * 
	 * @return true if the target has the speed option
	 */
	public boolean hasSpeedOption() {
		return speedOption;
	}
	/**
	 * 
	 * @return true if both latitude and longitude are non-zero
	 */
	public boolean isValideCoord(){
		// A point on the equator or the prime meridian is also reported as invalid. Before any
		// update both values are 0, so this is false.
		return (getLatitude() != 0.0f && getLongitude() != 0.0f);
	}
	/**
	 * Updates the localization infos if the given target matches this one
	 * @param target
	 */
	public void majLocalizationInfos(SoapObject target){
		// A non-numeric id throws NumberFormatException, and nothing is updated. Only a matching
		// target overwrites the fields.
		if(Integer.parseInt(target.getPropertySafelyAsString("IDPSATarget")) == this.idPSATarget){
			// Address uses getPropertyAsString, while the other fields use the Safely variant.
			this.adress = target.getPropertyAsString("Address");
			this.gpsTime = target.getPropertySafelyAsString("GpsTime");
			// A bad latitude or longitude throws part-way, so fields assigned before it keep their
			// new values.
			this.latitude = Float.parseFloat(target.getPropertySafelyAsString("Latitude"));
			this.localGpsTime = target.getPropertySafelyAsString("LocalGpsTime");
			this.longitude = Float.parseFloat(target.getPropertySafelyAsString("Longitude"));
			// Any text other than "true" (case-insensitive) becomes false.
			this.status = Boolean.parseBoolean(target.getPropertySafelyAsString("Status"));
			this.statusComputed = target.getPropertySafelyAsString("StatusComputed");
		}
	}

}
