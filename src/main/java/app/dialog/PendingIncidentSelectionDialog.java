/*
 * Shows a list of incidents taken from the app state's other calls and opens an incident's details
 * when one is tapped. onCreateView turns each call into its incident, wraps the list in
 * IncidentListAdapter and wires the shared destination-selection layout to it. The item listener
 * reads back from that same adapter list, so a list view position is a direct index into
 * adapter.incidents. Tapping a row or the close button dismisses the dialog.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import app.map.cluster.IconResolver;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.incidents.Incident;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PendingIncidentSelectionDialog extends BaseDialogFragment
{
	/**
	 * Set in onCreateView; the item listener reads from it, so clicks can only be handled once the
	 * view has been created.
	 */
	public IncidentListAdapter adapter;

	public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			// Position i indexes the adapter's list directly because this adapter shows every
			// incident, with no filtering.
			Incident incident = adapter.incidents.get(i);
			// The dialog is dismissed before the detail fragment is shown through the host under
			// the tag "incident_info_dialog".
			getDialog().dismiss();
			host.showDialog(IncidentDetailFragment.newInstance(incident), "incident_info_dialog");
		}
	};
	
	
	public final View.OnClickListener closeListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			getDialog().dismiss();
		}
	};
	
	@Override
	public String getLabel()
	{
		return "PendingCallSelectionDialog";
	}
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = layoutInflater.inflate(R.layout.dialog_destination_selection, null);
				
		
		List<Call> calls = MdtApplication.instance.mdtState.getOtherCalls();
		
		// One entry per call, in the order getOtherCalls returns them.
		List<Incident> incidents = new ArrayList<>();
		for (Call c : calls) {
			incidents.add(c.getIncident());
		}
		
		LayoutInflater layoutInlater = getActivity().getLayoutInflater();
		adapter = new IncidentListAdapter(incidents, layoutInlater);
		
		SearchView search = view.findViewById(R.id.destination_selection_search);
		// The layout is shared with a searchable selection dialog; the search box is hidden here
		// because this list is never filtered.
		search.setVisibility(View.GONE);
		TextView header = view.findViewById(R.id.dialog_destination_header);
		header.setText(R.string.select_pending_incident);
		// The same tagged view is looked up again below as a Button to attach the click listener;
		// here only its text is set.
		TextView close = view.findViewWithTag("modalCloseButton");
		close.setText(R.string.close);
		
		ListView list = view.findViewById(R.id.destination_selection_place_list);
		
		list.setAdapter(adapter);
		list.setOnItemClickListener(itemClickListener);
		
		Button button = view.findViewWithTag("modalCloseButton");
		button.setOnClickListener(closeListener);
		
		return view;
	}
	
	/**
	 * Adapter over a fixed incident list; item ids are just positions, and each row shows the
	 * incident's pickup address and icon.
	 */
	public class IncidentListAdapter extends BaseAdapter
	{

		public List<Incident> incidents = new LinkedList<>();
		public LayoutInflater inflater;

		public IncidentListAdapter(List<Incident> incidents, LayoutInflater inflater) {
			this.incidents = incidents;
			this.inflater = inflater;
		}
		
		@Override
		public int getCount() {
			return incidents.size();
		}

		@Override
		public Object getItem(int i) {
			return incidents.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// Reuses the recycled row the list view passes in and inflates a new one only when
			// there is none.
			if (view == null) {
				view = inflater.inflate(R.layout.dialog_destination_selection_row, null);
			}
			
			TextView destinationName = (TextView) view.findViewById(R.id.destination_selection_row_name);
			destinationName.setText(incidents.get(i).getPickupAddress());
			ImageView icon = (ImageView) view.findViewById(R.id.supervisor_child_row_image);
			IconResolver.loadIconInto(incidents.get(i), icon);
			
			return view;
		}
		
	}
}
