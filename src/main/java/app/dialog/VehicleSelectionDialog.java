/*
 * Lets the user pick one vehicle from a list passed in the arguments, with a search box that
 * narrows the list by name. The list is sorted, shown through VehicleListAdapter and refiltered as
 * the query changes. A tap sends the chosen vehicle to the host as an OK result under
 * "vehicle_selection_dialog", and any other dismissal sends a cancelled result. vehicleSelected
 * links the click path and the dismiss path, so the host gets one result or the other, never both.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import app.map.cluster.IconResolver;

import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class VehicleSelectionDialog extends BaseDialogFragment
{
	public static final int DEFAULT_FLAGS = 0;
	
	public VehicleListAdapter adapter;
	/**
	 * Set before dismissing on a tap, so that onDismiss, which runs for every dismissal, does not
	 * also report a cancel.
	 */
	public boolean vehicleSelected = false;
	
	public final View.OnClickListener closeListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			dismiss();
		}
	};
	
	public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener()
	{
		@Override
		public boolean onQueryTextSubmit(String s)
		{
			View view = VehicleSelectionDialog.this.getView();
			View search = view.findViewById(R.id.destination_selection_search);
			// Submitting only clears focus; filtering has already happened on each text change.
			search.clearFocus();
			return true;
		}
		
		@Override
		public boolean onQueryTextChange(String s)
		{
			// Every change in the text refilters; returning false leaves the search view's default
			// handling in place.
			adapter.filter.filter(s);
			return false;
		}
	};
	
	public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
		{
			// Position i refers to the filtered list on screen, not the full sorted list; after
			// typing "amb", index 0 is the first matching vehicle.
			Vehicle vehicle = adapter.filteredVehicles.get(i);
			
			vehicleSelected = true;
			
			Bundle bundle = new Bundle();
			bundle.putSerializable(Vehicle.class.getName(),  vehicle);
			host.onResult("vehicle_selection_dialog", Activity.RESULT_OK, bundle);
			getDialog().dismiss();
		}
	};
	
	@Override
	public String getLabel()
	{
		return "vehicle_selection_dialog";
	}
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The list from the arguments is sorted in place by Vehicle's natural order, which
        // Collections.sort requires Vehicle to provide.
        List<Vehicle> vehicles = (List<Vehicle>) (getArguments().getSerializable(Vehicle.class.getName()));
		Collections.sort(vehicles);
        View view = layoutInflater.inflate(R.layout.dialog_destination_selection, null);
			
		TextView header = (TextView) view.findViewById(R.id.dialog_destination_header);
		header.setText(layoutInflater.getContext().getString(R.string.select_a_vehicle));
		
		adapter = new VehicleListAdapter(vehicles, getActivity().getLayoutInflater());
		
		SearchView search = (SearchView) view.findViewById(R.id.destination_selection_search);
		// Finds the SearchView's inner text field by its platform id name so that its text size
		// can be set from the dialog dimension.
		AutoCompleteTextView textView = search.findViewById(search.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen.dialog_input_text));

		search.setOnQueryTextListener(queryListener);
		
		ListView list = (ListView) view.findViewById(R.id.destination_selection_place_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(itemClickListener);
		
		Button button = (Button) view.findViewWithTag("modalCloseButton");
		button.setText(getString(R.string.cancel));
		button.setOnClickListener(closeListener);
		
		return view;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// Runs for every way the dialog closes, including a tap on a vehicle, which is why
		// vehicleSelected is checked.
		super.onDismiss(dialog);
		if (!vehicleSelected)
		{
			host.onResult("vehicle_selection_dialog",  Activity.RESULT_CANCELED, null);
		}
	}
	
	public class VehicleListAdapter extends BaseAdapter implements Filterable
	{
		public List<Vehicle> vehicles = new LinkedList<>();
		public List<Vehicle> filteredVehicles = new LinkedList<>();
		
		/**
		 * Filtering runs off the UI thread and publishing runs on it. Results pass through the
		 * shared matches list instead of FilterResults, and both methods synchronize on the
		 * filter, so publishResults never copies matches while it is being refilled.
		 */
		public Filter filter = new Filter()
		{
			public List<Vehicle> matches = new LinkedList<>();
			
			@Override
			public synchronized FilterResults performFiltering(CharSequence charSequence)
			{
				matches.clear();
				
				for (Vehicle vehicle : vehicles)
				{
					// Case-insensitive substring match: the query "amb" matches "Ambulance 3", and
					// an empty query matches every vehicle.
					if (vehicle.getName().toLowerCase().contains(charSequence.toString().toLowerCase()))
					{
						
						matches.add(vehicle);
					}
				}
				
				return null;
			}
			
			@Override
			public synchronized void publishResults(CharSequence constraint, FilterResults results)
			{
				filteredVehicles.clear();
				filteredVehicles.addAll(matches);
				notifyDataSetChanged();
			}
		};
		public LayoutInflater inflater;
		
		public VehicleListAdapter(List<Vehicle> vehicles, LayoutInflater inflater)
		{
			this.vehicles = vehicles;
			this.inflater = inflater;
			
			// Every vehicle is visible until the first query is applied.
			filteredVehicles.addAll(vehicles);
		}
		
		@Override
		public int getCount()
		{
			return filteredVehicles.size();
		}
		
		@Override
		public Filter getFilter()
		{
			return filter;
		}
		
		@Override
		public Object getItem(int i)
		{
			return filteredVehicles.get(i);
		}
		
		@Override
		public long getItemId(int i)
		{
			// Item ids are just positions within the filtered list.
			return i;
		}
		
		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup)
		{
			View view = convertView;
			if (view == null)
			{
				view = inflater.inflate(R.layout.dialog_destination_selection_row, null);
			}
			
			TextView destinationName = (TextView) view.findViewById(R.id.destination_selection_row_name);
			destinationName.setText(filteredVehicles.get(i).getName());
			ImageView icon = (ImageView) view.findViewById(R.id.supervisor_child_row_image);
			IconResolver.loadIconInto(filteredVehicles.get(i), icon);
			
			return view;
		}
	}
}
