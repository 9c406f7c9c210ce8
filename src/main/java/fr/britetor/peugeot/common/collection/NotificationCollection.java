/*
 * Holds one notification from a SOAP response: its text with markup removed, its read flag, and
 * the ids of the notification and of its target.
 */
package fr.britetor.peugeot.common.collection;

import org.ksoap2.serialization.SoapObject;

/**
 * Ouetelle Project
 * Object to manage the information contained in the collection related to notification.
 */
public class NotificationCollection extends OuetellePSACollection
{
    private String Body = "";
    private Integer IdNotification = 0;
    private Integer IdTarget = 0;
    private Boolean NotificationRead = false;

    // Constructor NotificationCollection; HTML tags are stripped from the body
    public NotificationCollection(SoapObject obj)
    {
        // The regex removes every run from "<" to the next ">", so "<b>Alert</b> zone" becomes
        // "Alert zone". Body and NotificationRead are read with getProperty rather than the safe
        // variant, and both ids must be numeric for parseInt.
        Body = obj.getProperty("Body").toString().replaceAll("<[^>]*>","");
        NotificationRead = Boolean.valueOf(obj.getProperty("NotificationRead").toString());
        IdTarget = Integer.parseInt(obj.getPropertySafelyAsString("IDPSATarget"));
        IdNotification = Integer.parseInt(obj.getPropertySafelyAsString("IDNotification"));
    }

    // Getters and setters
    public void setBody(String body)
    {
        Body = body;
    }

    public String getBody()
    {
        return Body;
    }

    public void setIdNotification(Integer id)
    {
        IdNotification = id;
    }

    public Integer getIdNotification()
    {
        return IdNotification;
    }

    public void setIdTarget(Integer id)
    {
        IdTarget = id;
    }

    public Integer getIdTarget()
    {
        return IdTarget;
    }

    public void setNotificationRead(Boolean notificationRead)
    {
        NotificationRead = notificationRead;
    }

    public Boolean getNotificationRead()
    {
        return NotificationRead;
    }
}
