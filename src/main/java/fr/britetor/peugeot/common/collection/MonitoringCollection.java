/*
 * Holds one monitoring rule for a vehicle. It is built either locally from a context, type and
 * target, with monitoring id 0, or from a SOAP response. formatToUpdate and
 * getActivationInformation turn it into ordered web service parameters, where zero ids become "".
 * activateMonitoring passes the object itself to WS_ActivateMonitoring. The SOAP constructor sets
 * no context, so setContext must be called before getType is used on types 0, 1, 2 or 6.
 */
package fr.britetor.peugeot.common.collection;

import android.content.Context;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.monitoring.WS_ActivateMonitoring;

import java.util.LinkedHashMap;

import org.ksoap2.serialization.SoapObject;

/**
 *
 * Ouetelle Project
 * Object to manage the information contained in the collection
 * about the monitoring of an object.
 *
 */
public class MonitoringCollection
{
    private Integer     m_IDPSATarget; // Vehicle ID
    private Integer     m_IDTargetMonitoring; // Monitoring ID
    private Integer     m_IDTargetMonitoringType; // Monitoring Type ID
    private Integer     m_IDZone; // Zone ID
    private String      IDContactSMS1; // First Contact ID for SMS
    private String      IDContactSMS2; // Second Contact ID for SMS
    private String      IDContactEmail1; // First contact ID for email
    private String      IDContactEmail2; // Second contact ID for email
    private String      m_ZoneDesignation; // Zone Description
    private String      m_UtcEnabled; // Non-empty when the surveillance is enabled
    private String      m_StartTimeFence; // Start time for monitoring
    private String      m_EndTimeFence; // End time for monitoring
    private Integer     m_TimeFenceDays; // Active days for monitoring
    private Integer     overspeed; // Speed limitation for overspeed
    /**
     * Used only by getType; null after the SoapObject constructor until setContext is called.
     */
    private Context m_context;

    // Constructor MonitoringCollection
    public MonitoringCollection(Context ctx, int type, int idPSATarget)
    {
        m_context = ctx;
        m_IDPSATarget = idPSATarget;
        // A new rule has monitoring id 0, so getIDTargetMonitoringAsString gives "" in the update
        // parameters. m_IDZone and overspeed stay null, so setIDZone must run before getIDZone,
        // which unboxes the field.
        m_IDTargetMonitoring = 0;
        m_IDTargetMonitoringType = type;
        m_TimeFenceDays = 0;
    }

    public MonitoringCollection(SoapObject obj)
    {
        // These three properties go straight to Integer.parseInt, so they must be present and
        // numeric. The others go through getSafelyIntFromSoapObject, which turns a missing or
        // empty value into 0.
        m_IDPSATarget = Integer.parseInt(obj.getPropertySafelyAsString("IDPSATarget"));
        m_IDTargetMonitoring = Integer.parseInt(obj.getPropertySafelyAsString("IDTargetMonitoring"));
        m_IDTargetMonitoringType = Integer.parseInt(obj.getPropertySafelyAsString("IDTargetMonitoringType"));
        m_IDZone = getSafelyIntFromSoapObject(obj, "IDZone");
        IDContactSMS1 = obj.getPropertySafelyAsString("IDContact_SMS1");
        IDContactSMS2 = obj.getPropertySafelyAsString("IDContact_SMS2");
        IDContactEmail1 = obj.getPropertySafelyAsString("IDContact_Email1");
        IDContactEmail2 = obj.getPropertySafelyAsString("IDContact_Email2");
        m_ZoneDesignation = obj.getPropertySafelyAsString("ZoneDesignation");
        m_UtcEnabled = obj.getPropertySafelyAsString("UtcEnabled");
        m_StartTimeFence = obj.getPropertySafelyAsString("StartTimeFence");
        m_EndTimeFence = obj.getPropertySafelyAsString("EndTimeFence");

        m_TimeFenceDays = getSafelyIntFromSoapObject(obj, "TimeFenceDays");
        overspeed = getSafelyIntFromSoapObject(obj, "Overspeed");
    }

    /**
     * Example: "" or null gives 0 and "12" gives 12; non-numeric text still throws
     * NumberFormatException.
     */
    private int getSafelyIntFromSoapObject(SoapObject obj, String property)
    {
        int get_int;
        String value = obj.getPropertySafelyAsString(property);

        if((value != null) && (value.length() > 0))
        {
            get_int = Integer.parseInt(value);
        }
        else
        {
            get_int = 0;
        }

        return get_int;
    }


    // Sends this monitoring to the activation web service
    public void activateMonitoring(CallBack callBack)
    {
        new WS_ActivateMonitoring(callBack, this);
    }

    // LinkedHashMap filled with all the information to update the system
    public LinkedHashMap<String, Object> formatToUpdate()
    {
        // Keys keep this order. Ids and counts equal to 0 are sent as "", and the fence times as
        // Integer values. p_IDContact_SMS1 can be null, because its getter has no "" fallback,
        // unlike the other three contacts.
        LinkedHashMap<String, Object> l_res = new LinkedHashMap<String, Object>();

        l_res.put("p_IDPSATarget", getIDTargetAsString());
        l_res.put("p_IDTargetMonitoring", getIDTargetMonitoringAsString());
        l_res.put("p_IDTargetMonitoringType", getIDTargetMonitoringTypeAsString());
        l_res.put("p_IDZone", getIDZoneAsString());
        l_res.put("p_IDContact_SMS1", getIDContactSMS1());
        l_res.put("p_IDContact_SMS2", getIDContactSMS2());
        l_res.put("p_IDContact_Email1",getIDContactEmail1());
        l_res.put("p_IDContact_Email2", getIDContactEmail2());
        l_res.put("p_StartTimeFence", getStartTimeFence());
        l_res.put("p_EndTimeFence", getEndTimeFence());
        l_res.put("p_TimeFenceDays", getTimeFenceDaysAsString());
        l_res.put("p_OverSpeed", getOverspeedAsString());

        return l_res;
    }

    // LinkedHashMap filled to activate or deactivate monitoring depending on the status
    public LinkedHashMap<String, Object> getActivationInformation()
    {
        LinkedHashMap<String, Object> l_res = new LinkedHashMap<String, Object>();

        l_res.put("p_IDTargetMonitoring", getIDTargetMonitoringAsString());
        // Sends the opposite of the current state: a rule with a non-empty m_UtcEnabled sends
        // "false", and one with an empty value sends "true".
        l_res.put("p_ActivationStatus", Boolean.toString(!isActivated()));

        return l_res;
    }


    // Getters and setters
    public void setContext(Context ctx)
    {
        m_context = ctx;
    }

    public int getIDTarget()
    {
        return m_IDPSATarget;
    }

    public String getIDTargetAsString()
    {
        // The comparison with 0 unboxes the Integer; both null and 0 give "".
        return (((m_IDPSATarget == null) || (m_IDPSATarget == 0)) ? "" : m_IDPSATarget.toString());
    }

    public int getIDTargetMonitoring()
    {
        return m_IDTargetMonitoring;
    }

    public String getIDTargetMonitoringAsString()
    {
        return (((m_IDTargetMonitoring == null) || (m_IDTargetMonitoring == 0)) ? "" : m_IDTargetMonitoring.toString());
    }

    public int getIDTargetMonitoringType()
    {
        return m_IDTargetMonitoringType;
    }

    public String getIDTargetMonitoringTypeAsString()
    {
        // Has no null guard; both constructors set the type.
        return m_IDTargetMonitoringType.toString();
    }

    public String getType()
    {
        String label;

        // Types 0, 1, 2 and 6 get localized labels and need m_context. Any other type, such as 3,
        // is shown as its number, "3".
        switch (m_IDTargetMonitoringType)
        {
            case 0:
                label = m_context.getString(R.string.monitoring_type_zone_in);
                break;

            case 1:
                label = m_context.getString(R.string.monitoring_type_zone_out);
                break;

            case 2:
                label = m_context.getString(R.string.monitoring_type_apc_on);
                break;

            case 6:
                label = m_context.getString(R.string.monitoring_type_speed);
                break;

            default:
                label = Integer.toString(m_IDTargetMonitoringType);
                break;
        }

        return label;
    }

    public void setIDZone(int id)
    {
        m_IDZone = id;
    }

    public int getIDZone()
    {
        return m_IDZone;
    }

    public String getIDZoneAsString()
    {
        return (((m_IDZone == null) || (m_IDZone == 0)) ? "" : m_IDZone.toString());
    }

    public String getZoneDesignation()
    {
        return m_ZoneDesignation;
    }

    public void setZoneDesignation(String zone)
    {
        m_ZoneDesignation = zone;
    }

    public String getUtcEnabled()
    {
        return m_UtcEnabled;
    }

    public void setUtcEnable(String utcEnabled)
    {
        m_UtcEnabled = utcEnabled;
    }

    public boolean isActivated()
    {
        // Only emptiness matters; the content of m_UtcEnabled is never read.
        return ((m_UtcEnabled != null) && (m_UtcEnabled.length() > 0));
    }

    public String getIDContactSMS1()
    {
        return ((IDContactSMS1 != null) ? IDContactSMS1 : null);
    }

    public String getIDContactSMS2()
    {
        return ((IDContactSMS2 != null) ? IDContactSMS2 : "");
    }

    public String getIDContactEmail1()
    {
        return ((IDContactEmail1 != null) ? IDContactEmail1 : "");
    }

    public String getIDContactEmail2()
    {
        return ((IDContactEmail2 != null) ? IDContactEmail2 : "");
    }

    public Integer getStartTimeFence()
    {
        // Non-empty text is parsed as an integer, and empty or null gives 0; non-numeric text
        // throws NumberFormatException.
        return (((m_StartTimeFence != null) && (m_StartTimeFence.length() > 0))? Integer.valueOf(m_StartTimeFence) : Integer.valueOf(0));
    }

    public void setStartTimeFence(String startTime)
    {
        m_StartTimeFence = startTime;
    }

    public Integer getEndTimeFence()
    {
        return (((m_EndTimeFence != null) && (m_EndTimeFence.length() > 0))? Integer.valueOf(m_EndTimeFence) : Integer.valueOf(0));
    }

    public void setEndTimeFence(String endTime)
    {
        m_EndTimeFence = endTime;
    }

    public Integer getTimeFenceDays()
    {
        return m_TimeFenceDays;
    }

    public String getTimeFenceDaysAsString()
    {
        // Example: 0 active days is sent as "", the same as null.
        return (((m_TimeFenceDays == null) || (m_TimeFenceDays == 0)) ? "" : m_TimeFenceDays.toString());
    }

    public void setTimeFenceDays(int days)
    {
        m_TimeFenceDays = days;
    }

    public void setOverspeed(int speed)
    {
        overspeed = speed;
    }

    public int getOverspeed()
    {
        // A null speed reads as 2 here, while getOverspeedAsString gives "" for both null and 0.
        return ((overspeed != null) ? overspeed : 2);
    }

    public String getOverspeedAsString()
    {
        return (((overspeed == null) || (overspeed == 0)) ? "" : overspeed.toString());
    }
}
