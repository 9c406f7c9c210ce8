/*
 * Builds the account page: it shows the customer's contact from the hosting MainActivity's
 * settings and lists its vehicle targets through AdapterTargetAccount.
 */
package fr.britetor.peugeot.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import fr.britetor.peugeot.MainActivity;
import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.OuetelleFragment;

public class FragmentAccount extends OuetelleFragment 
{
	public static final String TAG = "page_account";
	private ListView m_listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.page_account, container, false);
		TextView mailContact = (TextView) view.findViewById(R.id.textView_mail_compte);
		// The host must be a MainActivity with customer settings already set, because the contact
		// is read from them without a null check.
		mailContact.setText(((MainActivity)getActivity()).getCustomerSettings().getContact());

		AdapterTargetAccount l_adapterTarget = new AdapterTargetAccount(getActivity (), ((MainActivity) getActivity()).getTargetCollection());

		m_listView = (ListView) view.findViewById(R.id.ListViewTarget);
		m_listView.setAdapter(l_adapterTarget);
		return view;

	}


}
