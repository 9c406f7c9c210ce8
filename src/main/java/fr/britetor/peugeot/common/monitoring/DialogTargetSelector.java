/*
 * Builds a dialog listing the targets held by Main; picking one stores its id as Main's current
 * target and notifies the Monitoring fragment that opened it, while the cancel button steps Main
 * back and closes the dialog. The context must be a Main activity, as it is cast to Activity for
 * inflation and to Main for the list and the target id.
 */
package fr.britetor.peugeot.common.monitoring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import fr.britetor.peugeot.common.Main;

public class DialogTargetSelector extends AlertDialog{
	
	private Context l_ctx;
	private Monitoring from;
	public DialogTargetSelector(Context ctx, Monitoring from, int idLayout, int idRowLayout){
		super(ctx);
		l_ctx = ctx;
		this.from = from;
		
		LayoutInflater inflater = ((Activity)ctx).getLayoutInflater();
		View view = inflater.inflate(idLayout, null);
		
		setView(view);
		
		ListView l_list = (ListView)view.findViewWithTag("listview_choose_monitoring_target");
		
		// The adapter and the click listener both read Main's target collection, so a clicked
		// position maps to the same entry that was shown.
		AdapterTargetSelector l_adapterTarget = new AdapterTargetSelector(ctx, ((Main)ctx).getTargetCollection(), idRowLayout);
		
		l_list.setAdapter(l_adapterTarget);
		
		l_list.setOnItemClickListener(new SelectOnClickListener());
		
		Button l_cancel = (Button)view.findViewWithTag("dialog_settings_cancel");
		l_cancel.setOnClickListener(new CancelOnClickListener());
	}
	
	private final class SelectOnClickListener implements 
		AdapterView.OnItemClickListener{

		/**
		 * Dismisses first, then stores the id as a string, which targetSelected reads right after.
		 */
		public void onItemClick(AdapterView<?> parent, View view, int position, long id){
			dismiss();
			((Main)l_ctx).currentIdTarget = Integer.toString((((Main)l_ctx).getTargetCollection().get(position).getIdTarget()));
			from.targetSelected();
		}
	}
	
	private final class CancelOnClickListener implements 
			View.OnClickListener {
				
				public void onClick(View v) {
					((Main)l_ctx).back();
					DialogTargetSelector.this.cancel();
				}
			};
}
