/*
 * Builds an inset listing the vehicles nearest the device's last known location. createInsetView
 * shows a progress bar and asks a LastLocationProvider for a location. When locationListener
 * receives it, all vehicles are sorted by distance from that point and up to ten of them are
 * grouped into one FleetGroup shown in an expandable list. Tapping a child hands that entity back
 * through the base fragment's listener. onAttach re-requests the location and onDetach disconnects
 * the provider's client.
 */
package app.map.info;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.google.android.gms.location.LocationListener;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import java.util.Collections;
import java.util.List;

import app.fleet.comparators.EntityComparators.DistanceComparator;
import app.fleet.group.FleetGroup;
import app.location.LastLocationProvider;

public class NearestVehiclesFragment extends MapInfoBaseFragment {

    public ExpandableListView clusterList;
    public ClusterInfoAdapter adapter;

    /**
     * Created only in createInsetView, so onAttach and onDetach skip it until the inset view has
     * been built once.
     */
    public LastLocationProvider locationClient;

    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location lastKnownLocation) {
            // The spinner is hidden even when no vehicles come back; in that case no adapter is
            // set and the list stays as it was.
            progressBar.setVisibility(View.INVISIBLE);
            double latitude = lastKnownLocation.getLatitude();
            double longitude = lastKnownLocation.getLongitude();

            MapPoint location = new MapPoint(latitude, longitude);
            DistanceComparator comparator = new DistanceComparator();
            comparator.origin = location;

            List<Vehicle> vehicles = MdtApplication.instance.component.fleet.getAllVehiclesList(false);
            // Collections.sort reorders this list in place with the current location as the
            // comparator's origin, so index 0 is then taken as the closest vehicle.
            Collections.sort(vehicles, comparator);

            if (vehicles.size() > 0) {
                // Group up to ten vehicles closest to the current location
                FleetEntity closest = vehicles.get(0);
                FleetGroup cluster = new FleetGroup(closest, new double[]{lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()});
                // The bound caps the group at ten. With 25 vehicles, indexes 1 to 9 join the
                // first; with 4 vehicles, only indexes 1 to 3 do.
                for (int i = 1; i < Math.min(10, vehicles.size()); ++i) {
                    cluster.addEntity(vehicles.get(i));
                }


                adapter = new ClusterInfoAdapter(cluster, new MapPoint(lastKnownLocation), getActivity());
                clusterList.setAdapter(adapter);

                // Each group is expanded so the vehicles show without a tap.
                for (int i = 0; i < clusterList.getExpandableListAdapter().getGroupCount(); i++) {
                    clusterList.expandGroup(i);
                }
            }
        }
    };

    @Override
    public View createInsetView(LayoutInflater inflater, ViewGroup container) {
        triangleView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        locationClient = new LastLocationProvider(inflater.getContext(), locationListener);
        locationClient.requestLocation();

        View view = inflater.inflate(R.layout.cluster_info_inset, container, false);
        clusterList = (ExpandableListView) view.findViewById(R.id.cluster_info_list);
        clusterList.setOnChildClickListener(childClickListener);
        clusterList.setGroupIndicator(null);
        return view;
    }

    @Override
    public String getTitle() {
        return getString(R.string.nearest_vehicles);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (locationClient != null) {
            locationClient.requestLocation();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (locationClient != null) {
            locationClient.client.disconnect();
        }
    }

    public final ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
            // Reads the adapter field, which is set at the same moment the list gets an adapter,
            // so the list has no children to click before then.
            FleetEntity child = (FleetEntity) adapter.getChild(groupPosition, childPosition);
            // Hand the selected entity back as a result
            Bundle bundle = new Bundle();
            bundle.putSerializable("RESULT_EXTRA_FLEET_ENTITY", child);
            // Returning false leaves the list's default child-click handling in place.
            listener.onResult("RESULT_TAG_MapInfoBaseFragment", 1, bundle);
            return false;
        }
    };
}
