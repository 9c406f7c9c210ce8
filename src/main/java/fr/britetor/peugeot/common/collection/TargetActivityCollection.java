package fr.britetor.peugeot.common.collection;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

/**
 * 
 * This class defined an activity from the TargetActivityCollection 
 *
 */
@SuppressLint("SimpleDateFormat")
public class TargetActivityCollection extends OuetellePSACollection implements Comparable<TargetActivityCollection>{
	private Integer duration;
	private Integer meters;
	private String startLocalTime;
	private String startAddress;
	private String endLocalTime;
	private String endAddress;
	
	private String endUtcTime;
	private String startUtcTime;
	private Double endLatitude;
	private Double endLongitude;
	private Double startLatitude;
	private Double startLongitude;
	
	private Long endIDTargetHistory;
	private Long startIDTargetHistory;
	private Integer IDPSATarget;
	private String status;
	
	public TargetActivityCollection(SoapObject obj)
	{
		// Each field is read by its exact SOAP property name, so a renamed property on the service
		// side needs the matching key changed here.
		this.duration = this.getIntProperty(obj, "Duration");
        this.endAddress = this.getStringProperty(obj, "EndAddress");
        this.endIDTargetHistory = this.getLongProperty(obj, "EndIDTargetHistory");
        this.endLatitude = this.getDoubleProperty(obj, "EndLatitude");
        this.endLocalTime = this.getStringProperty(obj, "EndLocalTime");
        this.endLongitude = this.getDoubleProperty(obj, "EndLongitude");
        this.endUtcTime = this.getStringProperty(obj, "EndUtcTime");
        this.IDPSATarget = this.getIntProperty(obj, "IDPSATarget");
        this.meters = this.getIntProperty(obj, "Meters");
        this.startAddress = this.getStringProperty(obj, "StartAddress");
        this.startIDTargetHistory = this.getLongProperty(obj, "StartIDTargetHistory");
        this.startLatitude = this.getDoubleProperty(obj, "StartLatitude");
        this.startLocalTime = this.getStringProperty(obj, "StartLocalTime");
        this.startLongitude = this.getDoubleProperty(obj, "StartLongitude");
        this.startUtcTime = this.getStringProperty(obj, "StartUtcTime");
        this.status = this.getStringProperty(obj, "Status");
	}
	
	/**
	 * Builds an activity without a SOAP object; the coordinates, UTC times, history ids and status
	 * stay null.
	 */
	public TargetActivityCollection(int idPSATarget ,int duration, int meters, String startLocalTime, String startAddress, String endLocalTime, String endAddress){
		this.IDPSATarget = idPSATarget;
		this.duration = duration;
		this.meters = meters;
		this.startLocalTime = startLocalTime;
		this.startAddress = startAddress;
		this.endLocalTime = endLocalTime;
		this.endAddress = endAddress;
    }

	/**
	 * 
	 * @return the duration of the activity
	 */
	public Integer getDuration() {
		return duration;
	}
	
	
	/**
	 * 
	 * @return the formated duration of the duration activity
	 */
	
	public String getFormatedDuration() {
		// Duration is split as seconds. 3725 gives "1h02" and 125 gives "2m05". Zero gives "". A
		// null duration throws inside the try, so this returns null.
		String s = null;
		try{
			// From 3600 (one hour, "1h00") the hours branch is taken.
			if(this.duration >= 3600){
				Integer hour =  (this.duration/3600); 
				Integer min = (this.duration%3600)/60;
				s = ((min>9)? hour.toString()+"h"+min.toString() : (this.duration==0)?"" : hour.toString()+"h0"+min.toString());
				
			}else{
				Integer hour = ((this.duration/60));
				Integer min = (this.duration%60);
				s = (min>9)? hour.toString()+"m"+min.toString() : (this.duration==0)?"" : hour.toString()+"m0"+min.toString(); 
				}
		}catch(Exception e){
			
		}
		
		
		return s;
	}

	/**
	 * 
	 * @return the address of the end history, or null if it is empty
	 */
	public String getEndAddress() {
		return endAddress.length() >0? endAddress:null ;
	}

	/**
	 * 
	 * @return the id of the target's end history .
	 */
	public Long getEndIDTargetHistory() {
		return endIDTargetHistory;
	}
	
	/**
	 * 
	 * @return the latitude of the end history
	 */
	public Double getEndLatitude() {
		return endLatitude;
	}
	
	/**
	 * 
	 * @return the localTime of the end history
	 */
	public String getEndLocalTime() {
		// Returns "" when the stored time is null or not in the yyyy-MM-dd'T'HH:mm:ss form.
		String s= "";
        
		try{
	        // Parsing and formatting use the same default time zone, so the clock time comes back
	        // unchanged.
	        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss");
	        Date d = sdf.parse(this.endLocalTime);
	        sdf.applyPattern("HH:mm");
	        s = sdf.format(d);
		}catch(Exception e){
			
		}
        
        return s;
	}
	
	/**
	 * 
	 * @return the longitude of the end history
	 */
	public Double getEndLongitude() {
		return endLongitude;
	}

	/**
	 * 
	 * @return the UTCtime of the end history
	 */
	public String getEndUtcTime() {
		return endUtcTime;
	}

	/**
	 * 
	 * @return the id of the target
	 */
	public Integer getIDPSATarget() {
		return IDPSATarget;
	}

	/**
	 * 
	 * @return the meters during the activity
	 */
	public Integer getMeters() {
		return meters;
	}
	/**
	 * 
	 * @return the formated distance of the activity
	 */
	
	
	public String getFormatedMeters() {
		String s;
		// Kilometres are truncated, not rounded: 1999 gives "1 km" and 999 gives "999 m". Without a
		// distance, null, as the duration gives.
		if(this.meters == null)
			return null;
		if((this.meters/1000) > 0)
		{
			Integer km = this.meters/1000;
			s = km.toString() + " km";
		}else{
			Integer m = this.meters%1000;
			s = m.toString() + " m" ;
		}
		return s;
	}

	/**
	 * 
	 * @return the address of the start history
	 */
	public String getStartAddress() {
		return startAddress;
	}

	/**
	 * 
	 * @return the idHistory of the start history
	 */
	public Long getStartIDTargetHistory() {
		return startIDTargetHistory;
	}

	/**
	 * 
	 * @return the latitude of the start history
	 */
	public Double getStartLatitude() {
		return startLatitude;
	}
	
	/**
	 * 
	 * @return the unformatted localTime of the start history
	 */
	public String getBrutStartLocalTime() {
		
	
		return startLocalTime;
	}

	/**
	 * 
	 * @return the date of the start history
	 */
	public String getDateStartLocalTime()
	{
		// Returns this placeholder when the start time is null or cannot be parsed.
		String s= "0000-00-00";
        
		try{
	        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss");
	        Date d = sdf.parse(this.startLocalTime);
	        sdf.applyPattern("yyyy-MM-dd");
	        s = sdf.format(d);
		}catch(Exception e){
			
		}
		return s;
	}
	
	/**
	 * 
	 * @return the localTime of the start history
	 */
	public String getStartLocalTime() {
		
		// Returns "0:00" when the start time is null or cannot be parsed.
		String s= "0:00";
        
		try{
	        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss");
	        Date d = sdf.parse(this.startLocalTime);
	        sdf.applyPattern("HH:mm");
	        s = sdf.format(d);
		}catch(Exception e){
			
		}
		return s;
	}

	/**
	 * 
	 * @return the longitude of the start history
	 */
	public Double getStartLongitude() {
		return startLongitude;
	}

	/**
	 * 
	 * @return the UTC time of the start history
	 */
	public String getStartUtcTime() {
		return startUtcTime;
	}

	/**
	 * 
	 * @return the status of the TargetHistory
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sorts by raw start local time, earliest first. If either time fails to parse, the two are
	 * treated as equal, returning 0.
	 */
	@Override
	public int compareTo(TargetActivityCollection another) {
		int i = 0; 
		try {
			 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			 Date compareage = sdf.parse(another.getBrutStartLocalTime());
			 Date that = sdf.parse(this.getBrutStartLocalTime());
			 long difference = that.getTime() -compareage.getTime();
			 // only the sign matters; casting the difference could overflow
			 i = Long.signum(difference);
		} catch (Exception e) {
			e.printStackTrace();
			Log.getStackTraceString(e);
		}
	
		
		return i;
	}
}
