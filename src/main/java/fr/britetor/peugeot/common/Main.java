/*
 * Hosts the signed-in session: it chains web-service requests, keeps the vehicle targets and
 * customer settings they return, and switches child fragments inside the layout set with
 * setIdLayout. onCreate asks for the target collection, and each answer comes back through
 * resultCallback, which starts the next request. Targets, then customer settings, then last
 * positions therefore load in that order. onResume re-sends the login with stored credentials and
 * builds the map bar, and onDestroy logs out unless the screen is only restarting. carto is
 * started when the map fragment is shown and stopped when another page is shown or on pause.
 */
package fr.britetor.peugeot.common;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import fr.britetor.peugeot.common.authentication.WS_Login;
import fr.britetor.peugeot.common.authentication.WS_Logout;
import fr.britetor.peugeot.common.collection.CustomerSettings;
import fr.britetor.peugeot.common.collection.TargetVehiculeCollection;
import fr.britetor.peugeot.common.collection.WS_GetCustomerSettings;
import fr.britetor.peugeot.common.collection.WS_GetLastTargetHistoryCollection;
import fr.britetor.peugeot.common.collection.WS_GetTargetCollection;
import fr.britetor.peugeot.common.localization.Localization;
import fr.britetor.peugeot.common.localization.MapBar;
import fr.britetor.peugeot.common.menu.Menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class Main extends Activity implements CallBack
{
    // error with setIdLayout
    public static final int ERROR_NONE = 0;
    public static final int NO_LAYOUT = 1;
    // error with show Fragment
    public static final int NO_FRAGMENT = 2;
    /**
     * NO_MAP and ERROR_CATCH are further showFragment results: the first for a fragment tagged
     * page_localization, the second when the transaction throws.
     */
    public static final int NO_MAP = 3;
    public static final int ERROR_CATCH = 4;
    
    /** Carto principal du projet */
    public Localization carto = new Localization(this);

    /**
     * Only set through setPackage.
     */
    public String packageName = null;

    /**
     * Zero means no container was set, and showFragment then refuses with NO_LAYOUT, so
     * setIdLayout must be called before any fragment is shown.
     */
    protected int idLayout = 0;

    /**
     * Instance des fragments fils <b>ATTENTION I</b>
     * <u>Ils doivent être initialisés avant le menu</u> <b>ATTENTION II</b> <u>
     * Ils sont appelés via leurs tags<u>
     */
    protected Menu fragmentMenu = null;

    /**
     * Filled by the getTargetCollection answer and updated in place by the last-history answer;
     * getTargetCollection hands out this same list.
     */
    protected ArrayList<TargetVehiculeCollection> targetCollection = new ArrayList<TargetVehiculeCollection>();

    /**
     * Null until the getCustomerSettings answer has been handled.
     */
    protected CustomerSettings customerSettings = null;
    /** Permet d'ajouter la référence à des fragments via un tag; */
    protected Map<String, Fragment> fragmentList = new HashMap<String, Fragment>();

    /** N°ID de la target */
    public String currentIdTarget;

    /**
     * Null until the first onResume, yet showFragment and onBackPressed call hide on it.
     */
    protected MapBar mapBar = null;

    /**
     * Set only after a showFragment transaction succeeds.
     */
    protected Fragment currentFragment;

    /**
     * True between onResume and onPause; read through isInForeground.
     */
    private boolean mIsInForegroundMode;

    /** Set by refreshUI: the screen starts again, so its end keeps the session */
    private boolean mIsRestarting = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // First link of the request chain; its answer triggers the customer-settings request,
        // which in turn triggers the history request.
        new WS_GetTargetCollection(this);
    }
    
    @Override
	protected void onPause() {
    	// Position updates stop before the activity leaves the foreground.
    	carto.stopPositionManager();
    	super.onPause();
    	mIsInForegroundMode = false;
	}

    
    @Override
    public void onResume() {
    	super.onResume();
    	if(!isNetConnected(getApplicationContext())
    			|| OuetelleActivity.m_settings == null 
    			|| OuetelleActivity.webService == null 
    			|| OuetelleActivity.CONFIGURATION_OUETELLE == null) {
			// closeAccount is empty here and left to subclasses; execution still goes on to the
			// map and the login below.
			closeAccount();
		}

    	// The map is only resumed when it was initialised earlier, as showFragment does for the
    	// localization page.
    	if(carto.isInit) {
    		carto.onResume();
			carto.startPositionManager();
		}
    	
    	mIsInForegroundMode = true;
    	
    	// re-authenticate with the stored credentials
    	SharedPreferences sp = this.getSharedPreferences(OuetelleActivity.PREFS_NAME, MODE_PRIVATE);
        String login = sp.getString("login", "");
        String password = sp.getString("password", "");
        // The answer is handled in resultCallback under "login": anything but the String
        // AuthenticationSuccess closes the account. Empty strings are sent when nothing is stored.
        new WS_Login(this, login, password);
    	
        /* open map bar service */
        mapBar = new MapBar(this);

	}
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // a configuration change or refreshUI starts the screen again: the session goes on
        if (!isChangingConfigurations() && !mIsRestarting) logout();
    }

    /**
     * Back button definition Surcharge la méthode de la classe mère
     * OuetelleActivity
     */
    @Override
    public void onBackPressed()
    {
        // Check if the last object was the localization fragment to redirect
        // to the menu option properly
        if (fragmentMenu.getLastElementInStack() != null && fragmentMenu.getLastElementInStack().equals("localization"))
        {
            // Pops, fires the localization menu option, then pops again. fragmentMenu must be set
            // here, as it is used without a null check.
            fragmentMenu.popBackStack();
            fragmentMenu.fireClickMenuOption("localization");
            fragmentMenu.popBackStack();
        } // otherwise normal onBackPressed method
        else if (!fragmentMenu.backStackIsEmpty())
        {
            // With an empty menu back stack neither branch runs, so back does not close the
            // activity and only the spinner is stopped.
            super.onBackPressed();
            mapBar.hide();
            fragmentMenu.getBackStack();
            carto.stopPositionManager();
        }
        
        // Runs on every back press, whichever branch was taken.
        stopSpinnerAnimation(); // end animation for useless reload screen
    }

    protected void setPackage(String name)
    {
        packageName = name;
    }

    /**
     * Set the header title
     * 
     * @param title
     */
    public void setHeaderTitle(String title)
    {
        // Any failure, such as no view tagged header_title, is swallowed and the title stays
        // unchanged.
        try {
        	// take the header TextView to change the default textView text 
			TextView headerTitle = (TextView)getWindow().getDecorView().findViewWithTag("header_title");
			// change the text
			headerTitle.setText(title);
		} catch (Exception e) {
		}
        
    }

    public CustomerSettings getCustomerSettings()
    {
        return customerSettings;
    }

    
    
    public boolean isNetConnected(Context ctx)
    {
        NetworkInfo netInfo = null;
        // get connection manager
        try
        {
            // The result is false when the service lookup throws or there is no active network.
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            // get informations
            netInfo = cm.getActiveNetworkInfo();
            
        }
        catch (Exception e)
        {
           e.printStackTrace();
        }
        return netInfo != null && netInfo.isConnected();
    }

    public MapBar getMapBar()
    {
        return mapBar;
    }

    public Menu getFragmentMenu()
    {
        return fragmentMenu;
    }

    public boolean isInForeground()
    {
        return mIsInForegroundMode;
    }

    public void logout()
    {
        // When save_login is set, only the stored password is blanked, so the login is kept while
        // the next onResume re-login sends an empty password.
        SharedPreferences l_settings = getSharedPreferences(OuetelleActivity.PREFS_NAME, MODE_PRIVATE);

        if (l_settings != null && l_settings.getBoolean("save_login", false))
        {
            SharedPreferences.Editor l_editor = l_settings.edit();
            l_editor.putString("password", "");
            l_editor.commit();
        }

        // Its answer comes back as "logout" and closes the account.
        new WS_Logout(this);
    }

    protected void closeAccount()
    {

    }

    protected void dataLoaded()
    {

    }

    public void startSpinnerAnimation()
    {
    	// findviewbyID R.i.content, parce que la vue fait partie du layout activity_main
    	View viewSpinner = findViewById(android.R.id.content).findViewWithTag("spinner");
        
    	if(viewSpinner == null)
    	{
    		Log.w("Ouetelle Common", "You don't have a spinner in your app");
    	}
    	else {
    		// A spinner that is already visible is left untouched.
    		if(viewSpinner.getVisibility() == View.VISIBLE) { return;}
    		else viewSpinner.setVisibility(View.VISIBLE);
    	}
    }

    public void stopSpinnerAnimation()
    {
    	View viewSpinner = findViewById(android.R.id.content).findViewWithTag("spinner");
        
    	if(viewSpinner == null)
    	{
    		Log.w("Ouetelle Common", "You don't have a spinner in your app");
    	}
    	else {
    		// INVISIBLE hides the spinner but keeps its space in the layout.
    		viewSpinner.setVisibility(View.INVISIBLE);
    	}
        
    }

    public ArrayList<TargetVehiculeCollection> getTargetCollection()
    {
        return targetCollection;
    }

    public ArrayList<TargetVehiculeCollection> getTargetWithTheftOption()
    {
        // Builds a new list of the same target objects whose hasStealOption is true; an empty
        // collection gives an empty list.
        ArrayList<TargetVehiculeCollection> targetsTheftOption = new ArrayList<TargetVehiculeCollection>();
        TargetVehiculeCollection target;

        int targetCollectionSize = targetCollection.size();
        for(int i = 0; i < targetCollectionSize; i++)
        {
        	target = targetCollection.get(i);
            if(target.hasStealOption())
            {
                targetsTheftOption.add(target);
            }
        }
        return targetsTheftOption;
    }

    public TargetVehiculeCollection findTargetVehiculeWithID(int id)
    {
        int targetCollectionSize = targetCollection.size();
        for (int i = 0; i < targetCollectionSize; i++)
        {
            // Returns the first target whose id matches, or null when none does.
            if (targetCollection.get(i).getIdTarget().intValue() == id) return targetCollection.get(i);
        }

        return null;
    }
   
    
    public void refreshUI() {
		// Set before finish so onDestroy skips logout while the same intent starts a new instance.
		mIsRestarting = true;
		finish();
	    startActivity(getIntent());
	}

    /** Gere les fragments fils */
    /** Ajoute un fragment à la liste des fragments gérés via la classe fille */
    protected void addNewFragment(String p_tag, Fragment p_fragment, Boolean inMenu)
    {
        // A tag already known to the fragment manager is ignored, so the fragment is not
        // registered twice.
        if (getFragmentManager().findFragmentByTag(p_tag) == null)
        {
            // Registered before the menu lookup, so the fragment stays reachable through
            // changeView even when the method returns on a missing Menu.
            fragmentList.put(p_tag, p_fragment);

            if (fragmentMenu == null)
            {
                // The menu is looked up lazily by the tag "Menu" and cached in the field.
                fragmentMenu = (Menu) getFragmentManager().findFragmentByTag("Menu");
                if (fragmentMenu == null)
                {
                    Log.e("Ouetelle Common", "Missing fragment Menu ");
                    return;
                }
            }
            if (inMenu)
            {
                if (!fragmentMenu.isFull())
                {
                    fragmentMenu.addElement(p_tag);
                }
                else
                {
                    // A full menu only logs; the fragment stays registered but gets no menu entry.
                    Log.w("OuetelleCommon", "Try to add too much fragment in menu");
                }
            }

        }
    }

    /** Change le fragment de vue à afficher */
    public void changeView(String p_toAttach)    
    {
    	// Unknown tags are ignored silently here, while showFragment(String) prints why it failed.
    	if(fragmentList.get(p_toAttach) != null) {
                showFragment(fragmentList.get(p_toAttach));
        }

    }

    public void showFragment(String fragment)
    {
        int error = showFragment(fragmentList.get(fragment));
        if (error == NO_FRAGMENT) System.out.println("Bad Fragment : Try to load null fragment with tag : " + fragment);
        else if (error == NO_LAYOUT)
                System.out.println("Bad Fragment : Layout doesn't set from the application MainActivity class");
    }

    protected int showFragment(Fragment fragment)
    {
        // Checks run in this order, so a null fragment reports NO_FRAGMENT even when no layout is
        // set.
        if (fragment == null) return NO_FRAGMENT;
        if (idLayout == 0) return NO_LAYOUT;
        if(fragment.getTag() == "page_localization") return NO_MAP;
        // mapBar must already exist, which onResume ensures.
        mapBar.hide();

        try
        {
            FragmentManager manager = getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(idLayout, fragment);
            transaction.addToBackStack(null);
            transaction.commit();

            // Runs the commit now so the new fragment's views exist before the map is initialised
            // below.
            manager.executePendingTransactions();
            
            // Identity test against the fragment registered as page_localization: that page starts
            // the map and device location, while any other page stops position updates.
            if(fragmentList.get("page_localization") == fragment)
            {
            	carto.initMap();
				if(carto.isInit) {
					carto.onResume();
					carto.startDeviceLocation();
				}
            } else {
            	carto.stopPositionManager();
            }
            
            currentFragment = fragment;
        }
        catch (Exception e)
        {
            // On failure ERROR_CATCH is returned and currentFragment keeps the previous page.
            e.printStackTrace();
            Log.getStackTraceString(e);
            return ERROR_CATCH;
        }
        return ERROR_NONE;
    }

    /** Return to previous fragment */
    public void back()
    {
        // Unlike onBackPressed, this only pops the fragment back stack and leaves the map bar and
        // position manager as they are.
        getFragmentManager().popBackStack();
    }

    /** Défini l'identifiant du layout à envoyer à un fragment */
    protected void setIdLayout(int id)
    {
        idLayout = id;
    }

    /** Met à jour les informations de position */
    public void majLocalizationInfos()
    {
        // The answer is handled in resultCallback, which updates each target's position in place
        // and notifies carto.
        new WS_GetLastTargetHistoryCollection(this);
    }

    @Override
    public void resultCallback(String p_method, Object res)
    {
    	System.out.println("Retoure de la méthode : " + p_method);
        // Any logout answer closes the account, whatever res holds.
        if(p_method == "logout")	{
        	closeAccount();
        	return;
        }
        
        
        // A login answer that is not a String, null included, closes the account.
        if(p_method == "login" && !(res instanceof String)) {
        	closeAccount();
        	return;
        }
        
        
        if (p_method == "login" && !((String) res).equals("AuthenticationSuccess"))
        {
            closeAccount();
            return;
        }


        // The customer-settings request starts before parsing, so the chain goes on even when res
        // is null.
        if (p_method == "getTargetCollection")
        {
            // run next ws and get CustomerSettings
            new WS_GetCustomerSettings(this);
            
            if (res != null)
            {
                SoapObject result = (SoapObject) res;                                
                SoapObject target;
                
                for(int i = 0; i < result.getPropertyCount(); i++)
                {
                    target = (SoapObject) result.getProperty(i);
                    // The id is read without the safe getter and parsed with parseInt, so it must
                    // be present and numeric. Boolean.parseBoolean gives true only for "true" in
                    // any case: "True" gives true, "" gives false. Targets are appended, so each
                    // answer adds to the existing list.
                    targetCollection.add(new TargetVehiculeCollection(Integer.parseInt(target.getPropertyAsString("IDPSATarget")), target.getPropertySafelyAsString("Brand"),
                            target.getPropertySafelyAsString("Model"), target.getPropertySafelyAsString("Registration"), target
                                    .getPropertySafelyAsString("UserDesignation"), target.getPropertySafelyAsString("FrameNumber"), Boolean.parseBoolean(target.getPropertySafelyAsString("HasTheftOption")), Boolean.parseBoolean(target.getPropertySafelyAsString("HasSpeedOption"))));
                }
            }
        }
        else if (p_method == "getCustomerSettings")
        {
            // run next ws and get last information
            new WS_GetLastTargetHistoryCollection(this);

            if (res != null)
            {
                SoapObject result = (SoapObject) res;		

                customerSettings = new CustomerSettings(result);


                // The theft option is set to false whatever the answer holds.
                customerSettings.setTheftOption(false);
                // dataLoaded runs once settings exist, before the menu is generated.
                dataLoaded();
                
                if(fragmentMenu ==  null) {
                	fragmentMenu = (Menu) getFragmentManager().findFragmentByTag("Menu");
                }
                
                // fragmentMenu is looked up again if still null and then used without a check, so
                // a fragment tagged "Menu" must exist by now.
                if(!fragmentMenu.generateMenu()) Log.e("Ouetelle Common", "Not enought elements has been set on the menu");

            }
        }
        else if (p_method == "getLastTargetHistoryCollection")
        {
        	// The spinner stops on any history answer, null included.
        	stopSpinnerAnimation();
            if (res != null)
            {
                SoapObject result = (SoapObject) res;
                SoapObject target;             
                for (int i = 0; i < result.getPropertyCount(); i++)
                {
                    target = (SoapObject) result.getProperty(i);
                    // The i-th history entry updates the i-th target, so the answer must list
                    // targets in the same order and no more than targetCollection holds, or get
                    // throws IndexOutOfBoundsException.
                    targetCollection.get(i).majLocalizationInfos(target);
                }
                if(carto != null)
                {
                	// Tells the map that web-service data is ready so it can place markers.
                	carto.initDone(Localization.WS_INFO_INIT);
                }
                else
                {
                	Log.e("Ouetelle Common", "You don't have a map when you need to create markers");
                }
            }
            
        }   
    
    }
}
