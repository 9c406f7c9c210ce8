/*
 * Asks the user to confirm deleting one trip. The constructor inflates dialog_history_delete by
 * name, wires the no and yes buttons found by tag, and shows itself, so callers only construct it.
 * Yes hands the stored entry to FragmentHistory.deleteATargetActivity, which starts the delete
 * request.
 */
package fr.britetor.peugeot.common.history;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import fr.britetor.peugeot.common.Main;
import fr.britetor.peugeot.common.collection.TargetActivityCollection;
import fr.britetor.peugeot.framework.WebService;

public class DialogHistoryDelete extends AlertDialog 
{
	// déclaration des variables non visible par les fonctions externes
	private FragmentHistory owner = null;
	private TargetActivityCollection targetActivity = null;
	
	
	/**
	 * event for the NO button
	 */
    View.OnClickListener eventNo = new View.OnClickListener()
    {
        public void onClick(View arg0) 
        {
        	cancel();
        }
    };
    
    
	/**
	 * event for the YES button
	 */
    View.OnClickListener eventYes = new View.OnClickListener()
    {
        public void onClick(View v) 
        {
        	// When the network check fails the dialog stays open and nothing is sent.
        	if (WebService.netCheckin(v.getContext()))
        	{
        		owner.deleteATargetActivity(targetActivity);
        		cancel();
        	}
        }
    };
    
    
    /**
     * constructeur
     * @param ctx
     * @param own
     * @param activity
     */
    public DialogHistoryDelete(Context ctx, FragmentHistory own, TargetActivityCollection activity)
    { 
    	super(ctx);
    	
    	owner = own;
    	targetActivity = activity;
    	LayoutInflater inflater = ((Activity)ctx).getLayoutInflater();

    	// The owner's parent activity must be a Main, whose packageName resolves the layout by
    	// name.
    	int resID = ctx.getResources().getIdentifier("dialog_history_delete", "layout", ((Main)owner.getParent()).packageName);
    	View view = inflater.inflate(resID, null);
    	
    	// bouton NO
    	Button no = (Button)view.findViewWithTag("no");
    	no.setOnClickListener(eventNo);
    	
    	// bouton YES
    	Button yes = (Button)view.findViewWithTag("yes");
    	yes.setOnClickListener(eventYes);
    	
    	setView(view);
    	// show() comes after setView so the dialog opens with its content.
    	show(); 	
    }
}
