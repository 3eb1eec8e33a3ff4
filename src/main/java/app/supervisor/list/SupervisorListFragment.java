/*
 * Lists the entities of one kind from the shared Fleet, optionally narrowed by the EntityFilter
 * the group list passed in, under a header showing the title, the filter value and the count.
 * loadEntities fetches the list for listType, applies the filter, switches between list and empty
 * text, rewrites the header and hands the list to FleetEntityAdapter. It runs on resume and on
 * each broadcast the receiver gets while resumed. Header sort callbacks reorder the same entities
 * list in place and redraw. Tapping a row opens a detail dialog through the hosting activity.
 */
package app.supervisor.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.ui_components.supervisor_list.HeaderView;
import com.google.common.primitives.Ints;
import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.places.Place;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import app.alerts.AlertPayload;
import app.filter.EntityFilter;
import app.dispatch.ui.FragmentCallbacks;
import app.dialog.IncidentDetailFragment;
import app.dialog.PlaceDialog;
import app.dialog.VehicleInfoDialog;
import app.ui.monitor.panel.VisibilityFragment;
import app.fleet.comparators.EntityComparators;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SupervisorListFragment extends VisibilityFragment
{
    /**
     * Each option pairs a label with a sort id that sortIncidents or sortVehicles switches on. Id
     * 7, the nearest option, has no case in either helper, so onSortTypeSelected leaves the order
     * as it is, and distance order comes only through onLocationFound. Labels are read through
     * MdtApplication.instance when this class is initialised, so the class must not load before
     * that instance is set.
     */
    public static final AlertPayload[] INCIDENT_SORT_OPTIONS = new AlertPayload[]{
            new AlertPayload(MdtApplication.instance.getString(R.string.sort_incident_status), 4),
            new AlertPayload(MdtApplication.instance.getString(R.string.sort_incident_type), 5),
            new AlertPayload(MdtApplication.instance.getString(R.string.sort_incident_call_time), 6),
            new AlertPayload(MdtApplication.instance.getString(R.string.sort_incident_nearest), 7)
    };

    /**
     * Used for own vehicles (type 1); adds the group sorts 8, 9 and 10 on top of the set partner
     * vehicles get.
     */
    public static final AlertPayload[] FULL_VEHICLE_SORT_OPTIONS = new AlertPayload[]{
            new AlertPayload(MdtApplication.instance.getString(R.string.sort_vehicle_status), 2),
            new AlertPayload(MdtApplication.instance.getString(R.string.sort_vehicle_name), 1),
            new AlertPayload(MdtApplication.instance.getString(R.string.sort_vehicle_description), 3),
            new AlertPayload(MdtApplication.instance.getString(R.string.sort_vehicle_nearest), 7),
            new AlertPayload(MdtApplication.instance.getString(R.string.sort_vehicle_group_status), 9),
            new AlertPayload(MdtApplication.instance.getString(R.string.sort_vehicle_group_name), 8),
            new AlertPayload(MdtApplication.instance.getString(R.string.sort_vehicle_group_description), 10)
    };


    /**
     * Used for partner vehicles (type 7).
     */
    public static final AlertPayload[] VEHICLE_SORT_OPTIONS = new AlertPayload[]{
            new AlertPayload(MdtApplication.instance.getString(R.string.sort_vehicle_status), 2),
            new AlertPayload(MdtApplication.instance.getString(R.string.sort_vehicle_name), 1),
            new AlertPayload(MdtApplication.instance.getString(R.string.sort_vehicle_description), 3),
            new AlertPayload(MdtApplication.instance.getString(R.string.sort_vehicle_nearest), 7)
    };


    public ListView listView;
    public FleetEntityAdapter adapter;
    /**
     * Current contents, replaced by each loadEntities call and sorted in place by the header
     * callbacks; the adapter holds the same list object. With no filter it is the very list the
     * Fleet getter returned, so sorting reorders that list.
     */
    public List<? extends FleetEntity> entities = new ArrayList<>();
    public TextView emptyText;
    /**
     * Null when the fragment was opened without EXTRA_FILTER; then nothing is filtered and
     * setAdditionalHeaderInfo is not called.
     */
    public EntityFilter filter;
    public int listType;
    public HeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Both come from the Bundle the group list built; getArguments() must be non-null.
        listType = getArguments().getInt("EXTRA_TYPE");
        filter = (EntityFilter) getArguments().getSerializable("EXTRA_FILTER");

        final View view = inflater.inflate(R.layout.supervisor_list_header, container, false);

        listView = (ListView) view.findViewById(R.id.list_view);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        // Built with the same listType so its row classes match the entity types loaded below.
        adapter = new FleetEntityAdapter(getActivity(), listType);
        listView.setAdapter(adapter);

        headerView = (HeaderView) view.findViewById(R.id.header_view);


        // Ids in the filter's excludedSortIds are handed to the header with each option set;
        // Guava's Ints.asList wraps the int array as a List<Integer> view.
        List<Integer> excludedSortIds = Collections.emptyList();

        if(filter != null && filter.excludedSortIds != null)
        {
            excludedSortIds = Ints.asList(filter.excludedSortIds);
        }

        // Types 1, 2, 6 and 7 get sort options and a listener that calls the matching sort helper;
        // types 3, 4 and 5 get only a title, with sorting turned off.
        switch(listType)
        {
            case 1:
            {
                headerView.bindSortOptions(1, FULL_VEHICLE_SORT_OPTIONS, excludedSortIds, vehicleSortListener);
                headerView.setHeaderTextResource(R.string.vehicles);
                break;
            }
            case 2:
            {
                headerView.bindSortOptions(2, INCIDENT_SORT_OPTIONS, excludedSortIds, incidentSortListener);
                headerView.setHeaderTextResource(R.string.incidents);
                break;
            }
            case 3:
            {
                headerView.setHeaderTextResource(R.string.facilities);
                headerView.setSortEnabled(false);
                break;
            }
            case 4:
            {
                headerView.setHeaderTextResource(R.string.landmarks);
                headerView.setSortEnabled(false);
                break;
            }
            case 5:
            {
                headerView.setHeaderTextResource(R.string.posts);
                headerView.setSortEnabled(false);
                break;
            }
            case 6:
            {
                headerView.bindSortOptions(2, INCIDENT_SORT_OPTIONS, excludedSortIds, partnerIncidentSortListener);
                headerView.setHeaderTextResource(R.string.partner_incidents);
                break;
            }
            case 7:
            {
                headerView.bindSortOptions(3, VEHICLE_SORT_OPTIONS, excludedSortIds, partnerVehicleSortListener);
                headerView.setHeaderTextResource(R.string.partner_vehicles);
                break;
            }
        }

        if(filter != null)
        {
            headerView.setAdditionalHeaderInfo(filter.filterValue);
        }

        headerView.findViewById(R.id.supervisor_list_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getFragmentManager().popBackStack();
            }
        });

        listView.setOnItemClickListener(itemClickListener);

        return view;
    }


    /**
     * The four callbacks differ only in the helper they call: vehicle lists use sortVehicles,
     * incident lists use sortIncidents, and all sort by distance from the given point through
     * sortByDistance.
     */
    public final HeaderView.HeaderCallback vehicleSortListener = new HeaderView.HeaderCallback()
    {
        @Override
        public void onLocationFound(MapPoint location)
        {
            sortByDistance(SupervisorListFragment.this, entities, location);
        }

        @Override
        public void onSortTypeSelected(int which)
        {
            sortVehicles(SupervisorListFragment.this, which, entities);
            // Reassigning the same list and notifying makes the adapter redraw in the new order.
            adapter.items = entities;
            adapter.notifyDataSetChanged();
        }
    };

    public final HeaderView.HeaderCallback incidentSortListener = new HeaderView.HeaderCallback()
    {
        @Override
        public void onLocationFound(MapPoint location)
        {
            sortByDistance(SupervisorListFragment.this, entities, location);
        }

        @Override
        public void onSortTypeSelected(int which)
        {
            sortIncidents(SupervisorListFragment.this, which, entities);
            adapter.items = entities;
            adapter.notifyDataSetChanged();
        }
    };

    public final HeaderView.HeaderCallback partnerVehicleSortListener = new HeaderView.HeaderCallback()
    {
        @Override
        public void onLocationFound(MapPoint location)
        {
            sortByDistance(SupervisorListFragment.this, entities, location);
        }

        @Override
        public void onSortTypeSelected(int which)
        {
            sortVehicles(SupervisorListFragment.this, which, entities);
            adapter.items = entities;
            adapter.notifyDataSetChanged();
        }
    };

    public final HeaderView.HeaderCallback partnerIncidentSortListener = new HeaderView.HeaderCallback()
    {
        @Override
        public void onLocationFound(MapPoint location)
        {
            sortByDistance(SupervisorListFragment.this, entities, location);
        }

        @Override
        public void onSortTypeSelected(int which)
        {
            sortIncidents(SupervisorListFragment.this, which, entities);
            adapter.items = entities;
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * The casts rely on listType matching what loadEntities fetched: Vehicle for 1 and 7, Incident
     * for 2 and 6, Place for 3 to 5. The hosting activity must implement FragmentCallbacks, or the
     * cast throws ClassCastException.
     */
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            switch(listType)
            {
                // vehicles and partner vehicles
                case 1:
                case 7:
                {
                    Vehicle vehicle = (Vehicle) adapter.getItem(position);
                    VehicleInfoDialog dialog = VehicleInfoDialog.newInstance(vehicle);
                    ((FragmentCallbacks) getActivity()).showDialog(dialog, "vehicle_info_dialog");
                    break;
                }
                // incidents and partner incidents
                case 2:
                case 6:
                {
                    Incident incident = (Incident) adapter.getItem(position);
                    IncidentDetailFragment dialog = IncidentDetailFragment.newInstance(incident);
                    ((FragmentCallbacks) getActivity()).showDialog(dialog, "incident_info_dialog");
                    break;
                }
                // facilities, landmarks and posts
                case 3:
                case 4:
                case 5:
                {
                    Place place = (Place) adapter.getItem(position);
                    final Bundle args = new Bundle();
                    args.putSerializable(Place.class.getName(), place);
                    final PlaceDialog fragment = new PlaceDialog();
                    fragment.setArguments(args);
                    ((FragmentCallbacks) getActivity()).showDialog(fragment, "mdt_dialog");
                    break;
                }
            }
        }
    };

    @Override
    public void onPause()
    {
        // Paired with the registration in onResume, so broadcasts reload the list only while the
        // fragment is resumed.
        AppUtils.unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // Loaded before the receiver is registered, so the first display is current even without a
        // broadcast.
        loadEntities();
        AppUtils.registerIncidentReceiver(receiver);
        super.onResume();
    }

    /**
     * Rebuilds the shown state from the Fleet on each call. For a listType outside 1 to 7,
     * entities keeps its previous value and the empty text stays empty.
     */
    public final void loadEntities()
    {
        Fleet fleet = MdtApplication.instance.component.fleet;
        String onEmpty = "";

        switch(listType)
        {
            case 1:
            {
                entities = fleet.getAllVehiclesList(false);
                onEmpty = getString(R.string.no_formatted, getString(R.string.vehicles));
                break;
            }
            case 2:
            {
                entities = fleet.getFilteredIncidentsByStatus();
                onEmpty = getString(R.string.no_formatted, getString(R.string.incidents));
                break;
            }
            case 3:
            {
                entities = fleet.getFacilities();
                onEmpty = getString(R.string.no_formatted, getString(R.string.facilities));
                break;
            }
            case 4:
            {
                entities = fleet.getLandmarks();
                onEmpty = getString(R.string.no_formatted, getString(R.string.landmarks));
                break;
            }
            case 5:
            {
                entities = fleet.getPosts();
                onEmpty = getString(R.string.no_formatted, getString(R.string.posts));
                break;
            }
            case 6:
            {
                entities = fleet.getPartnerIncidentsList();
                onEmpty = getString(R.string.no_formatted, getString(R.string.partner_incidents));
                break;
            }
            case 7:
            {
                entities = fleet.getPartnerVehiclesList();
                onEmpty = getString(R.string.no_formatted, getString(R.string.partner_vehicles));
                break;
            }
        }

        if(filter != null)
        {
            // The filter receives the whole list fetched above, and its result replaces entities.
            entities = filter.filter(entities);
        }

        // Example: a filter matching no posts leaves the list hidden and shows the no_formatted
        // text built with the posts label.
        if(entities.isEmpty())
        {
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyText.setText(onEmpty);
        }
        else
        {
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        int size = entities.size();

        // Two header formats: without extra info, header_count gets the title and the count; with
        // it, header_info_count also gets the info. For 3 vehicles and the info North, the second
        // gets the vehicles title, North and 3.
        if(TextUtils.isEmpty(headerView.additionalInfo))
        {
            String headerText = headerView.getContext()
                    .getString(R.string.header_count, headerView.getContext().getString(headerView.headerTextRes), size);
            headerView.headerTextView.setText(headerText);
        }
        else
        {
            String headerText = headerView.getContext()
                    .getString(R.string.header_info_count, headerView.getContext().getString(headerView.headerTextRes), headerView.additionalInfo, size);
            headerView.headerTextView.setText(headerText);
        }

        headerView.refreshContent();

        // The adapter gets the same list object, so the in-place sorts below show after
        // notifyDataSetChanged.
        adapter.items = entities;
        adapter.notifyDataSetChanged();


    }

    public final BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Broadcasts can arrive after detachment; loadEntities uses getString, which needs an
            // attached fragment, so it is skipped then.
            if(isAdded())
            {
                loadEntities();
            }
        }
    };

    /**
     * Sorts the given list in place with the comparator for sortId. A null list returns at once,
     * and an id with no case, such as 7, leaves the order unchanged. The list must be modifiable,
     * as Collections.sort writes back into it.
     */
    public static void sortVehicles(SupervisorListFragment fragment, int sortId, List vehicles)
    {
        if(vehicles == null)
        {
            return;
        }

        switch(sortId)
        {
            // status
            case 2:
            {
                Collections.sort(vehicles, EntityComparators.vehicleStatusNameComparator);
                break;
            }
            // group status
            case 9:
            {
                Collections.sort(vehicles, EntityComparators.vehicleGroupStatusComparator);
                break;
            }
            // group name
            case 8:
            {
                Collections.sort(vehicles, EntityComparators.vehicleGroupNameComparator);
                break;
            }
            // group description
            case 10:
            {
                Collections.sort(vehicles, EntityComparators.vehicleGroupDescriptionComparator);
                break;
            }
            // name
            case 1:
            {
                Collections.sort(vehicles, EntityComparators.vehicleNameComparator);
                break;
            }
            // description
            case 3:
            {
                Collections.sort(vehicles, EntityComparators.vehicleDescriptionComparator);
                break;
            }
        }
    }

    /**
     * Unlike the other two helpers, this one also redraws: it sorts the given list by distance
     * from location with a fresh DistanceComparator, then hands fragment.entities to the adapter.
     * Callers pass fragment.entities as the list, so the sorted list and the one shown are the
     * same object.
     */
    public static void sortByDistance(SupervisorListFragment fragment, List list, MapPoint location)
    {
        final EntityComparators.DistanceComparator distanceComparator = new EntityComparators.DistanceComparator();
        distanceComparator.origin = location;
        Collections.sort(list, distanceComparator);
        fragment.adapter.items = fragment.entities;
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Sorts incidents in place like sortVehicles. The status option, id 4, uses
     * incidentTypePendingComparator, and ids with no case, such as 7, leave the order unchanged.
     */
    public static void sortIncidents(SupervisorListFragment fragment, int sortId, List incidents)
    {
        if(incidents == null)
        {
            return;
        }

        switch(sortId)
        {
            // status
            case 4:
            {
                Collections.sort(incidents, EntityComparators.incidentTypePendingComparator);
                break;
            }
            // incident type
            case 5:
            {
                Collections.sort(incidents, EntityComparators.incidentTypeComparator);
                break;
            }
            // call time
            case 6:
            {
                Collections.sort(incidents, EntityComparators.incidentCreationTimeComparator);
                break;
            }
        }
    }
}
