/*
 * Support-library list fragment base that keeps its attached activity and offers the same network
 * check as OuetelleFragment.
 */
package fr.britetor.peugeot.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.ListFragment;

public class OuetelleListFragment extends ListFragment
{
    protected Activity parent;
    
	@Override
    public void onAttach(Activity l_parent)
    {
		super.onAttach(l_parent);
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
    
    public OuetelleActivity getParent()
    {
    	// Returns null before onAttach; a host that is not an OuetelleActivity raises
    	// ClassCastException here.
    	return (OuetelleActivity) parent;
    }
}
