/*
 * Loads the user's notifications from the web service and keeps them as NotificationCollection
 * objects for a subclass to show. getNotificationsRequest starts the spinner and the asynchronous
 * request. The answer comes back through resultCallback on the UI thread, which stops the spinner,
 * appends one entry per returned property and then calls the postExecute hook.
 */
package fr.britetor.peugeot.common.notification;

import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.Main;
import fr.britetor.peugeot.common.OuetelleFragment;
import fr.britetor.peugeot.common.collection.NotificationCollection;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class Notification
    extends OuetelleFragment
    implements CallBack
{
    /**
     * Only resultCallback fills this list, and it appends, so without clearVariables first a
     * repeated request adds the same notifications again.
     */
    public ArrayList<NotificationCollection> notificationsList = new ArrayList<NotificationCollection>();
    
    private List<String> values = new ArrayList<String>();
    
    protected void clearVariables()
    {
        notificationsList.clear();
        values.clear();
    }
    
    protected void postExecute()
    {
        
    }
    
    protected void getNotificationsRequest()
    {
        ((Main)parent).startSpinnerAnimation();
        new WS_GetNotificationCollection(this);
    }
    
    public List<String> getValues()
    {
        return values;
    }
    
    public void setValues(List<String> values)
    {
        this.values = values;
    }
    
    @Override
    public void resultCallback(String method, Object res)
    {
        ((Main)parent).stopSpinnerAnimation();
        if(res != null)
        {
            SoapObject l_result = (SoapObject) res;
            for (int i = 0; i < l_result.getPropertyCount(); i++)
            {
                SoapObject l_property = (SoapObject) l_result.getProperty(i);
                NotificationCollection l_notificationCollection = new NotificationCollection(l_property);
                notificationsList.add(l_notificationCollection);
            }
        }
        // Runs on a null answer too, so the hook must cope with an unchanged, possibly empty list.
        postExecute();
    }
}
