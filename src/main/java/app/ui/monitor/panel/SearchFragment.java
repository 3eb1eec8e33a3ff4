package app.ui.monitor.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.MonitorActivity;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.places.Place;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import app.dialog.BaseDialogFragment;
import app.dialog.IncidentDetailFragment;
import app.dialog.PlaceDialog;
import app.dialog.VehicleInfoDialog;
import app.ui.rows.EntityRow;
import app.ui.rows.IncidentRow;
import app.ui.rows.PlaceRow;
import app.ui.rows.VehicleRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A SearchFragment is a specific view that contains a search box to rapidly filter entities by a word or partial word.
 * It provides a combined set of results based on an argument.
 */
public class SearchFragment extends VisibilityFragment
{
    /**
     * Set from outside the fragment. It may be null, which onCreateView and onDetach both check.
     */
    public MenuItem searchItem;
    public SearchResultsAdapter resultsAdapter;

    /**
     * Attempts to open a dialog to describe the selected entity when a user clicks on it.
     */
    public final AdapterView.OnItemClickListener resultClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Position indexes the current results list, which publishResults replaces on each
            // filter run.
            FleetEntity item = SearchFragment.this.resultsAdapter.results.get(position);
            BaseDialogFragment dialog = null;

            if (item instanceof Vehicle)
                dialog = VehicleInfoDialog.newInstance(((Vehicle) item));

            if (item instanceof Incident)
                dialog = IncidentDetailFragment.newInstance((Incident) item);

            if (item instanceof Place)
            {
                Place place = (Place) item;
                int placeFlags = PlaceDialog.DEFAULT_FLAGS;
                Bundle args = new Bundle();
                // The place is passed in the arguments under the Place class name key.
                args.putSerializable(Place.class.getName(), place);
                PlaceDialog placeDialog = new PlaceDialog();
                placeDialog.setArguments(args);
                dialog = placeDialog;
            }

            ((MonitorActivity)SearchFragment.this.getActivity()).showDialog(dialog, dialog.getLabel());
        }
    };

    /**
     * Reacts as the user changes the query.
     */
    public final SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener()
    {
        @Override
        public boolean onQueryTextSubmit(String s)
        {
            // no action is taken when the user hits submit/return.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s)
        {
            // filter for all partial and complete matches.
            SearchResultsAdapter adapter = SearchFragment.this.resultsAdapter;
            // The query is lower-cased once here. matchesQuery lower-cases only the property, so
            // queries must already be lower case.
            String queryLower = s.toLowerCase();
            // Stored so that a spinner change can run the same query again.
            adapter.query = queryLower;
            adapter.resultFilter.filter(queryLower);
            return false;
        }
    };

    /**
     * Reacts to particular spinner selections to change which properties are searched.
     */
    public final AdapterView.OnItemSelectedListener spinnerSelectionListener = new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
        {
            SearchResultsAdapter adapter = SearchFragment.this.resultsAdapter;
            // The spinner position is used directly as searchType (0 all, 1 vehicles, 2 incidents,
            // 3 places), so the entry order in array_search must match the cases in
            // performFiltering.
            adapter.searchType = pos;
            adapter.resultFilter.filter(adapter.query);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }
    };

    /**
     * A SearchResultsAdapter filters a set of MDT entities by an input query, finding partial matches,
     * and produces the rows that display the results.
     */
    public static class SearchResultsAdapter extends BaseAdapter implements Filterable
    {
        public LayoutInflater inflater;
        /**
         * Replaced as a whole by publishResults rather than changed in place.
         */
        public List<FleetEntity> results = new ArrayList<>();
        public int searchType = 0;
        public String query = "";

        /**
         * Initializes a new instance of the SearchResultsAdapter using the provided rows inflater.
         * @param inflater Used to inflate new rows for display.
         */
        public SearchResultsAdapter(LayoutInflater inflater)
        {
            this.inflater = inflater;
        }

        /**
         * Indicates whether a given query string is present within particular attribute property values.
         * @param property The data property value. It is unnecessary to convert to lowercase because this happens during search.
         * @param query The search string.
         * @return A value indicating whether the query matched any substring in the provided property values.
         */
        public final boolean matchesQuery(String property, CharSequence query)
        {
            // A null property never matches. An empty query would match everything, but
            // performFiltering never searches with one.
            return property != null && property.toLowerCase().contains(query);
        }

        /**
         * Searches vehicle properties for a match against the query string.
         * @param matchingEntities The collection of entities to add matches to.
         * @param query The search string.
         */
        public static void searchVehicles(SearchResultsAdapter adapter, List matchingEntities, CharSequence query)
        {
            Iterator<Vehicle> vehicles = MdtApplication.instance.component.fleet.getAllVehiclesIterator(true);

            // The limit counts matches already added by earlier searches and is checked before
            // each item, so a list can reach 101 entries. In search type 0, if 101 vehicles match,
            // incidents and places are never examined.
            for (;vehicles.hasNext() && matchingEntities.size() <= 100; )
            {
                Vehicle vehicle = vehicles.next();

                // The non-short-circuit | runs every matcher but gives the same result as ||.
                // getParentGroup is used without a null check, so every vehicle must have a parent
                // group.
                boolean match = adapter.matchesQuery(vehicle.getCrew(), query)
                        | adapter.matchesQuery(vehicle.getDescription(), query)
                        | adapter.matchesQuery(vehicle.getName(), query)
                        | adapter.matchesQuery(vehicle.getParentGroup().getName(), query);

                // The partner is optional and only searched when present.
                if (vehicle.getPartner() != null)
                    match = match | adapter.matchesQuery(vehicle.getPartner().getPartnerName(), query);

                if (match)
                    matchingEntities.add(vehicle);
            }
        }

        /**
         * Examines the entire collection of incidents for any containing the provided query substring.
         * @param matchingEntities The collection of entities to add matches to.
         * @param query The search string that matches will be found against.
         */
        public static void searchIncidents(SearchResultsAdapter adapter, List matchingEntities, CharSequence query)
        {
            Iterator<Incident> incidents = MdtApplication.instance.component.fleet.getAllIncidentsIterator(true);

            // the aggressive search method requires some performance consideration. Limit iteration to about 100 matches.
            for (;incidents.hasNext() && matchingEntities.size() <= 100; )
            {
                Incident incident = incidents.next();
                // Times are matched as their string form, so a partial time text such as "14:3"
                // can match.
                boolean match = adapter.matchesQuery(incident.getComments(), query)
                    | adapter.matchesQuery(incident.getMdtComments(), query)
                    | adapter.matchesQuery(incident.getCaption(), query)
                    | adapter.matchesQuery(incident.getNature(), query)
                    | adapter.matchesQuery(incident.getPatientLastName(), query)
                    | adapter.matchesQuery(incident.getPatientFirstName(), query)
                    | adapter.matchesQuery(incident.getPriority(), query)
                    | adapter.matchesQuery(incident.getRunNumber(), query)
                    | adapter.matchesQuery(incident.getCreationTime(), query)
                    | adapter.matchesQuery(incident.getAppointmentTime(), query)
                    | adapter.matchesQuery(incident.getPickupTime(), query)
                    | adapter.matchesQuery(incident.getPickupAddress(), query)
                    | adapter.matchesQuery(incident.getPickupFacility(), query)
                    | adapter.matchesQuery(incident.getPickupDepartment(), query)
                    | adapter.matchesQuery(incident.getPickupPhoneNumber(), query)
                    | adapter.matchesQuery(incident.getDropoffAddress(), query)
                    | adapter.matchesQuery(incident.getDropoffFacility(), query)
                    | adapter.matchesQuery(incident.getDropoffDepartment(), query);

                // The incident type and partner are optional and only searched when present.
                if (incident.getIncidentType() != null)
                    match = match | adapter.matchesQuery(incident.getIncidentType().getName(), query);

                if (incident.getPartner() != null)
                    match = match | adapter.matchesQuery(incident.getPartner().getPartnerName(), query);

                if (match)
                {
                    matchingEntities.add(incident);
                }
            }
        }

        public static void searchPlaces(SearchResultsAdapter adapter, List matchingEntities, CharSequence query)
        {
            Iterator<Place> places = MdtApplication.instance.component.fleet.getAllPlacesIterator();

            for (;places.hasNext() && matchingEntities.size() <= 100; )
            {
                Place place = places.next();

                boolean match = adapter.matchesQuery(place.getName(), query)
                        | adapter.matchesQuery(place.getDescription(), query)
                        | adapter.matchesQuery(place.getFormattedAddress(), query)
                        | adapter.matchesQuery(place.getPhoneNumber(), query);

                if (match)
                    matchingEntities.add(place);
            }
        }

        /**
         * Filters the collection of mdt entities into those that match a given query.
         */
        public Filter resultFilter = new Filter()
        {
            // Filter runs performFiltering on a worker thread and publishResults on the UI thread.
            // searchType is read from the adapter on the worker thread.
            @Override
            public synchronized FilterResults performFiltering(CharSequence query)
            {
                List values = new ArrayList<>();
                // An empty query yields an empty list, which clears the displayed results.
                if (query.length() != 0)
                {
                    SearchResultsAdapter adapter = SearchResultsAdapter.this;
                    // Any other searchType also yields an empty list.
                    switch (searchType)
                    {
                        case 0:
                            searchVehicles(adapter, values, query);
                            searchIncidents(adapter, values, query);
                            searchPlaces(adapter, values, query);
                            break;
                        case 1:
                            searchVehicles(adapter, values, query);
                            break;
                        case 2:
                            searchIncidents(adapter, values, query);
                            break;
                        case 3:
                            searchPlaces(adapter, values, query);
                            break;
                    }
                }

                // package results for delivery to publishResults.
                FilterResults results = new FilterResults();
                results.values = values;
                return results;
            }

            @Override
            public synchronized void publishResults(CharSequence query, FilterResults results)
            {
                SearchResultsAdapter.this.results = (List<FleetEntity>) results.values;
                SearchResultsAdapter.this.notifyDataSetChanged();
            }
        };

        @Override
        public int getCount()
        {
            return results.size();
        }

        @Override
        public Object getItem(int pos)
        {
            return results.get(pos);
        }

        @Override
        public long getItemId(int pos)
        {
            // Ids are positions, so they change whenever the results are replaced.
            return pos;
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent)
        {
            // A new row is built on every call, and the recycled view is never reused.
            FleetEntity item = this.results.get(pos);
            EntityRow row = null;

            if (item instanceof Vehicle)
                row = new VehicleRow(this.inflater.getContext());

            if (item instanceof Incident)
                row = new IncidentRow(this.inflater.getContext());

            if (item instanceof Place)
                row = new PlaceRow(this.inflater.getContext());

            row.bind(item);
            return row;
        }

        @Override
        public Filter getFilter()
        {
            return this.resultFilter;
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.search_fragment, container, false);
        Spinner searchSpinner = view.findViewById(R.id.search_spinner);
        ListView resultsList = view.findViewById(R.id.search_listview);

        // Each view creation gets a new, empty adapter. The block below refills it from any query
        // still in the search box.
        this.resultsAdapter = new SearchResultsAdapter(inflater);
        resultsList.setAdapter(this.resultsAdapter);

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(searchSpinner.getContext(), R.layout.spinner_item, searchSpinner.getContext().getResources().getStringArray(R.array.array_search));
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        searchSpinner.setAdapter(spinnerAdapter);
        searchSpinner.setOnItemSelectedListener(spinnerSelectionListener);

        resultsList.setOnItemClickListener(resultClickListener);

        if (searchItem != null)
        {
            SearchView searchView = (SearchView) searchItem.getActionView();
            // apply the current query text to the adapter's filter
            String query = searchView.getQuery().toString();
            if (resultsAdapter != null)
            {
                String queryLower = query.toLowerCase();
                resultsAdapter.query = queryLower;
                resultsAdapter.resultFilter.filter(queryLower);
            }
        }

        return view;
    }

    @Override
    public void onDetach()
    {
        // hide and clear the search item, if available.
        if (this.searchItem != null)
        {
            SearchView searchView = (SearchView) this.searchItem.getActionView();
            // Passing false clears the text without submitting it.
            searchView.setQuery("", false); // reset text
            searchView.setIconified(true);
            this.searchItem.collapseActionView();
        }

        // The search view is cleared and collapsed before the fragment detaches, so no stale query
        // remains for the next attach.
        super.onDetach();
    }
}
