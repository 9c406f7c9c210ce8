/*
 * Wraps the customer settings from a SOAP response. The contact is kept as text. Each option flag
 * goes through Boolean.valueOf, which gives true only for "true" in any case, so a missing or
 * other value means false. The flag is stored as "true" or "false" and parsed again by its getter.
 */
package fr.britetor.peugeot.common.collection;

import org.ksoap2.serialization.SoapObject;

/**
 * Ouetelle Project
 * Object to manage the customer settings returned by the web service.
 */
public class CustomerSettings
{
    private String Contact;
    private String HasSpeedOption;
    private String HasTheftOption;

    // Constructor CustomerSettings
    public CustomerSettings(SoapObject obj)
    {
        setContact(obj.getPropertySafelyAsString("Contact"));
        setSpeedOption(Boolean.valueOf((obj.getPropertySafelyAsString("HasSpeedOption"))));
        setTheftOption(Boolean.valueOf(obj.getPropertySafelyAsString("HasTheftOption")));
    }

    // Getters and setters
    public String getContact()
    {
        return Contact;
    }

    public void setContact(String contact)
    {
        Contact = contact;
    }

    public Boolean hasSpeedOption()
    {
        return Boolean.valueOf(HasSpeedOption);
    }

    public void setSpeedOption(Boolean speed)
    {
        HasSpeedOption = speed.toString();
    }

    public Boolean hasTheftOption()
    {
        return Boolean.valueOf(HasTheftOption);
    }

    public void setTheftOption(Boolean theft)
    {
        HasTheftOption = theft.toString();
    }
}
