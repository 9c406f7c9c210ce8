/*
 * Base fragment that remembers the activity it is attached to and forwards title changes to it
 * when that activity is a Main.
 */
package fr.britetor.peugeot.common;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class OuetelleFragment extends Fragment
{
	public final static String PREFS_NAME = "CONF_OUETELLE";

	protected Activity parent;
	
	@Override
    public void onAttach(Activity l_parent)
    {
		super.onAttach(l_parent);
		// Null until onAttach, so getParent and setTitle have no activity before then.
		parent = l_parent;
    }
    
    
    public boolean isNetConnected(Context ctx) {
		NetworkInfo netInfo = null;
		//get connection manager
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			//get informations            
			netInfo = cm.getActiveNetworkInfo();
		}catch (Exception e){
			e.printStackTrace();
		}                
		// False when the service lookup throws or there is no active network.
		return netInfo != null && netInfo.isConnected();
	}
    
    public Activity getParent()
    {
    	return parent;
    }
    
    protected void setTitle(String title)
    {
    	// Any other host ignores the title.
    	if(parent instanceof Main)
    	{
    		((Main) parent).setHeaderTitle(title);
    	}
    }
}
