/*
 * Shows every facility in a searchable, sortable list and returns the one the user taps to the
 * host under the label "dropoff_dialog". onCreateView builds facility/ETA pairs with no ETAs yet.
 * Each sort writes sortedPairs, and applyFilter then rebuilds filteredPairs from it using the
 * current query, so the adapter always shows sorted-then-filtered rows. Choosing the ETA sort
 * first asks etaTracker for a location. locationListener then picks the five closest facilities
 * and starts CalculateEtasIntentService for them, with a CalculateEtasResultReceiver holding this
 * dialog and the chosen indices. onStart and onStop resume and disconnect that location request.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.dialogs.CalculateEtasResultReceiver;
import com.torreren.mobile.util.CalculateEtasIntentService;
import com.google.android.gms.location.LocationListener;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.places.Facility;
import app.alerts.AlertPayload;
import app.fleet.comparators.EntityComparators.DistanceComparator;
import app.location.LastLocationProvider;
import app.map.cluster.IconResolver;
import com.torreren.mobile.util.NavigationHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class DropoffDialog extends BaseDialogFragment {

    /**
     * Last search text, kept so that every re-sort can run the same filter again.
     */
    public String query = "";

    /**
     * Every facility paired with its ETA, which is null until one is known. The list is sorted in
     * Facility's natural order, like facilities, so index i means the same facility in both lists.
     */
    public List<Pair<Facility, Long>> allFacilityPairs;
    /**
     * Output of the last sort and the only input the filter reads.
     */
    public List<Pair<Facility, Long>> sortedPairs;
    /**
     * Rows the adapter shows. The filter clears and refills this list in place rather than
     * replacing it.
     */
    public List<Pair<Facility, Long>> filteredPairs;
    public List<AlertPayload> sortOptions;
    public int sortIndex;
    /**
     * Created on the first ETA sort request and reused afterwards.
     */
    public LastLocationProvider etaTracker;
    /**
     * While false, choosing the ETA sort asks for a location instead of sorting.
     */
    public boolean etaReady = false;

    public List<Facility> facilities;

    public ProgressBar sortProgressBar;

    public final AdapterView.OnItemSelectedListener sortSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Choosing the option that is already active, such as the spinner reporting its
            // initial selection, does nothing.
            if (position == sortIndex) {
                return;
            }
            sortIndex = position;

            AlertPayload sortOption = sortOptions.get(position);

            // 7 is the "sort by ETA" option
            if (sortOption.id == 7) {
                // Without ETAs there is nothing to order by yet, so the dialog shows progress and
                // waits for locationListener.
                if (!etaReady) {
                    if (etaTracker == null) {
                        // Lazy creation means no location client exists unless the user picks the
                        // ETA sort.
                        etaTracker = new LastLocationProvider(getActivity(), locationListener);
                    }
                    sortProgressBar.setVisibility(View.VISIBLE);
                    etaTracker.requestLocation();
                } else {
                    sortByEta(DropoffDialog.this);
                    applyFilter(DropoffDialog.this);
                }
            } else {
                sortProgressBar.setVisibility(View.GONE);
                // Leaving the ETA sort stops any pending location request so a late fix does not
                // start an ETA calculation.
                if (etaTracker != null)
                    etaTracker.client.disconnect();
                sortByName();
                applyFilter(DropoffDialog.this);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    // Keeps only the nearest facilities, ordered by ETA
    public static void sortByEta(DropoffDialog dialog) {
        // etaComparator puts pairs with no ETA last. For example, ETAs 300, null, 120 sort to 120,
        // 300, null.
        Collections.sort(dialog.sortedPairs = new LinkedList<>(dialog.allFacilityPairs), dialog.etaComparator);
        // Keeps at most five pairs: eight facilities give five, three facilities give three.
        dialog.sortedPairs = dialog.sortedPairs.subList(0, Math.min(5, dialog.sortedPairs.size()));
        // Only redraws the old filtered rows; callers still need applyFilter for the new order to
        // show.
        dialog.adapter.notifyDataSetChanged();
    }

    private void sortByName() {
        // nameComparator uses Facility's natural order, so this restores the order built in
        // onCreateView.
        Collections.sort(sortedPairs = new LinkedList<>(allFacilityPairs), nameComparator);
        adapter.notifyDataSetChanged();
    }

    public class DestinationAdapter extends BaseAdapter implements Filterable {
        public LayoutInflater inflater;

        public DestinationAdapter(LayoutInflater inflater) {
            super();
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            // Counts filtered rows, not all facilities, so positions here match filteredPairs.
            return filteredPairs.size();
        }

        @Override
        public Object getItem(int position) {
            return filteredPairs.get(position).first;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list passes one in and inflates a new one only when
            // it does not.
            if (convertView == null) {
                convertView =
                        inflater.inflate(R.layout.dialog_destination_selection_row, null);
            }
            TextView text =
                    (TextView) convertView.findViewById(R.id.destination_selection_row_name);
            Pair<Facility, Long> pair = filteredPairs.get(position);
            String name = pair.first.getName();

            // Three cases: a null ETA shows the name alone, Long.MAX_VALUE shows the name with the
            // "unknown" text, and any other value shows the formatted ETA.
            if (pair.second != null) {
                long eta = pair.second;
                if (eta != Long.MAX_VALUE) {
                    String etaString = NavigationHelper.formatEta(eta, getActivity());
                    text.setText(getString(R.string.facility_name_with_eta_format, name, etaString));
                }
                else {
                    text.setText(getString(R.string.facility_name_with_eta_unknown, name));
                }
            }
            else {
                text.setText(name);
            }

            ImageView icon = (ImageView) convertView.findViewById(R.id.supervisor_child_row_image);
            IconResolver.loadIconInto(filteredPairs.get(position).first, icon);

            return convertView;
        }

        public Filter filter = new Filter() {
            public List<Pair<Facility, Long>> matches = new LinkedList<Pair<Facility, Long>>();

            @Override
            public synchronized FilterResults performFiltering(
                    CharSequence constraint) {
                matches.clear();
                // Matching ignores case and finds the query anywhere in the name. An empty query
                // matches every facility.
                String lowerConstraint = constraint.toString().toLowerCase();
                // Walks sortedPairs in order, so filtering keeps the current sort.
                for (Pair<Facility, Long> pair : sortedPairs) {
                    if (pair.first.getName().toLowerCase().contains(lowerConstraint))
                        matches.add(pair);
                }

                return null;
            }

            @Override
            public synchronized void publishResults(
                    CharSequence constraint, FilterResults results) {
                // Copies the matches into the same list object the adapter reads, then tells the
                // list to redraw.
                filteredPairs.clear();
                filteredPairs.addAll(matches);
                notifyDataSetChanged();
            }
        };

        @Override
        public Filter getFilter() {
            return filter;
        }
    }

    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The device fix is the origin for both the distance ranking and the ETA request.
            MapPoint origin = new MapPoint(location.getLatitude(), location.getLongitude());

            DistanceComparator comparator = new DistanceComparator();
            comparator.origin = origin;
            List<Facility> nearestFacilities = new LinkedList<>(facilities);

            // Ranks by straight-line distance from the origin so ETAs are only requested for the
            // five closest facilities.
            Collections.sort(nearestFacilities, comparator);

            nearestFacilities = nearestFacilities.subList(0, Math.min(5, nearestFacilities.size()));
            HashSet<Integer> nearestIndices = new HashSet<>(5);
            for (Facility f : nearestFacilities) {
                // Turns the chosen facilities into positions in facilities, which match positions
                // in allFacilityPairs.
                nearestIndices.add(facilities.indexOf(f));
            }

            ArrayList<MapPoint> destinations = new ArrayList<>();
            for (int destIndex : nearestIndices) {
                // Reads each destination from allFacilityPairs at the same index, in the HashSet's
                // iteration order.
                destinations.add(allFacilityPairs.get(destIndex).first.getMapPoint());
            }

            Context context = getActivity();
            // The receiver gets this dialog and the chosen indices so it can attach results to the
            // right pairs.
            CalculateEtasResultReceiver receiver = new CalculateEtasResultReceiver(DropoffDialog.this, new Handler(), nearestIndices);
            Intent intent = new Intent(context, CalculateEtasIntentService.class);
            Bundle extras = new Bundle();
            extras.putParcelable("EXTRA_RECEIVER", receiver);
            extras.putSerializable("EXTRA_FROM", origin);
            extras.putSerializable("EXTRA_TO", destinations);
            intent.putExtras(extras);
            context.startService(intent);
            // One fix is enough per request, so the client disconnects straight after starting the
            // service.
            etaTracker.client.disconnect();
        }
    };

    public static void applyFilter(DropoffDialog dialog) {
        // Filtering rebuilds filteredPairs from sortedPairs, so this must follow every sort for
        // the new order to show.
        dialog.adapter.getFilter().filter(dialog.query);
    }

    public DestinationAdapter adapter;

    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting only clears focus, since filtering already happens on every text change.
            getView().findViewById(R.id.destination_selection_search).clearFocus();
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Stores the text so later re-sorts filter with it.
            query = newText;
            applyFilter(DropoffDialog.this);
            return false;
        }
    };


    public final Comparator<Pair<Facility, Long>> nameComparator = new Comparator<Pair<Facility, Long>>() {
        @Override
        public int compare(Pair<Facility, Long> o1, Pair<Facility, Long> o2) {
            return o1.first.compareTo(o2.first);
        }
    };

    public final Comparator<Pair<Facility, Long>> etaComparator = new Comparator<Pair<Facility, Long>>() {
        @Override
        public int compare(Pair<Facility, Long> o1, Pair<Facility, Long> o2) {
            int result;
            // Pairs with no ETA count as larger than any known ETA, so they sort last. Two null
            // ETAs count as equal.
            if (o1.second == null && o2.second == null) {
                result = 0;
            }
            else if (o1.second == null) {
                result = 1;
            }
            else if (o2.second == null) {
                result = -1;
            }
            else {
                result = o1.second.compareTo(o2.second);
            }
            return result;
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        Collection<Facility> sourceFacilities = MdtApplication.instance.component.fleet.getFacilities();

        facilities = new LinkedList<>();
        allFacilityPairs = new LinkedList<>();
        for(Facility facility: sourceFacilities) {
            // Every pair starts with a null ETA, so rows show names only until ETAs arrive.
            allFacilityPairs.add(new Pair<Facility, Long>(facility, null));
            facilities.add(facility);
        }
        Collections.sort(facilities);
        // Both lists are sorted by Facility's natural order. The sort is stable and both lists are
        // built in the same source order, so even equal facilities keep matching indices.
        Collections.sort(allFacilityPairs, nameComparator);

        // Starts with no filter applied, so every facility is shown in name order.
        filteredPairs = new ArrayList<>(allFacilityPairs);
        sortedPairs = new ArrayList<>(allFacilityPairs);

        View view = inflater.inflate(R.layout.dialog_select_drop_off, null);

        adapter = new DestinationAdapter(getActivity().getLayoutInflater());

        SearchView searchView =
                (SearchView) view.findViewById(R.id.destination_selection_search);

        // Finds the platform's inner text field of the SearchView by resource name so its text
        // size can be set.
        AutoCompleteTextView searchText =
                (AutoCompleteTextView) searchView
                        .findViewById(searchView.getContext().getResources()
                                .getIdentifier("android:id/search_src_text",
                                               null, null));

        searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                               getResources()
                                       .getDimensionPixelSize(R.dimen.dialog_input_text));

        searchView.setOnQueryTextListener(queryListener);

        ListView list = (ListView) view.findViewById(R.id.destination_selection_place_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(itemClickListener);

        Button closeButton = (Button) view.findViewWithTag("modalCloseButton");
        closeButton.setOnClickListener(closeListener);

        sortProgressBar = (ProgressBar)view.findViewById(R.id.sort_progressbar);

        Spinner sortSpinner = (Spinner)view.findViewById(R.id.sort_spinner);

        // 11 sorts by name, 7 sorts the 5 nearest facilities by ETA
        sortOptions = new ArrayList<>();
        // Position 0 is the name sort and position 1 is the ETA sort. sortIndex starts at 0, so
        // the name sort is active first. The 5 passed to the label matches the limit in sortByEta.
        sortOptions.add(new AlertPayload(getActivity().getString(R.string.sort_facility_name), 11));
        sortOptions.add(new AlertPayload(getActivity().getString(R.string.sort_facility_eta, 5), 7));

        String[] strings = new String[sortOptions.size()];

        for (int i = 0; i < sortOptions.size(); i++) {
            strings[i] = sortOptions.get(i).message;
        }

        ArrayAdapter<String> spinnerAdapter =
                new ArrayAdapter<>(sortSpinner.getContext(),
                                            R.layout.spinner_item,
                                            strings);

        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sortSpinner.setAdapter(spinnerAdapter);
        // Set before the listener is attached, so the initial selection runs no sort.
        sortSpinner.setSelection(sortIndex);

        sortSpinner.setOnItemSelectedListener(sortSelectedListener);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the location request on return only if the ETA sort is still active and a
        // tracker already exists.
        if (etaTracker != null && sortOptions.get(sortIndex).id == 7) {
            etaTracker.requestLocation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (etaTracker != null) {
            // Pairs with onStart: the location client is released whenever the dialog stops.
            etaTracker.client.disconnect();
        }
    }

    public final AdapterView.OnItemClickListener itemClickListener =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // position indexes filteredPairs, because those are the rows the adapter
                    // shows.
                    Facility facility = filteredPairs.get(position).first;

                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Facility.class.getName(), facility);

                    // The chosen facility is stored under its class name.
                    host.onResult("dropoff_dialog", Activity.RESULT_OK, bundle);

                    getDialog().dismiss();
                }
            };

    public final View.OnClickListener closeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            getDialog().dismiss();
        }
    };

    @Override
    public String getLabel() {
        // Must match the label passed to host.onResult in itemClickListener.
        return "dropoff_dialog";
    }
}
