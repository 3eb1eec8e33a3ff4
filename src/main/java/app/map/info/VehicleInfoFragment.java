/*
 * Shows an info inset for one vehicle, with its header, icon, detail rows and assigned incidents,
 * and ties it to vehicle following on the map fragment tagged "SupervisorMapFragment".
 * createInsetView reads the vehicle from the arguments. Between onStart and onStop, two local
 * broadcast receivers keep the view current: one swaps in the fleet's latest copy of the vehicle
 * and re-populates the details, the other refreshes the header. The header uses the "following"
 * form whenever the map's followed vehicle has this vehicle's id.
 */
package app.map.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import app.map.cluster.IconResolver;
import app.util2.AppUtils;

@SuppressWarnings("CanBeFinal")
public class VehicleInfoFragment extends EntityInfoFragment {

    /**
     * Set in createInsetView and replaced by vehicleUpdateReceiver. The menu listener and both
     * receivers read it, so it must be set before they run.
     */
    public Vehicle vehicle;

    /**
     * Static so the menu listener can call it with the fragment. It changes following only if the
     * activity and the tagged map fragment exist, then re-renders the header when the view exists
     * so the following label matches.
     */
    public static void setFollowing(VehicleInfoFragment fragment, Vehicle vehicle, boolean follow) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            FleetMapFragment mapFragment = (FleetMapFragment) activity.getSupportFragmentManager().findFragmentByTag("SupervisorMapFragment");
            if (mapFragment != null) {
                // With follow false following stops, whichever vehicle was followed.
                if (follow) {
                    mapFragment.clusterer.followVehicle(vehicle);
                } else {
                    mapFragment.stopFollowing();
                }
            }
        }

        if (fragment.getView() != null) {
            View v = fragment.getView();
            TextView textView = (TextView) v.findViewById(R.id.info_inset_header);
            fragment.updateHeader(textView, vehicle);
        }
    }

    @Override
    public View createInsetView(LayoutInflater inflater, ViewGroup container) {
        // Read here rather than in onCreate, so each rebuild of the view resets it from the
        // arguments, replacing any copy swapped in by vehicleUpdateReceiver.
        vehicle = (Vehicle) getArguments().getSerializable(Vehicle.class.getName());
        View layout = inflater.inflate(R.layout.info_inset, container, false);
        View title = layout.findViewById(R.id.info_inset_title);
        int color = getActivity().getResources().getColor(R.color.cluster_vehicles);
        title.setBackgroundColor(color);

        TextView header = (TextView) layout.findViewById(R.id.info_inset_header);
        header.setBackgroundResource(R.drawable.map_info_overlay_vehicles_selector);
        ImageView menuButton = (ImageView) layout.findViewById(R.id.info_inset_menu);
        menuButton.setBackgroundResource(R.drawable.map_info_overlay_vehicles_selector);
        Context context = menuButton.getContext();
        menuButton.setOnClickListener(new VehicleMenuListener(this, context, menuButton));

        if (isAtRoot()) {
            header.setCompoundDrawables(null, null, null, null);
            header.setClickable(false);
        } else {
            header.setOnClickListener(backClickListener);
        }

        updateHeader(header, vehicle);

        ImageView icon = (ImageView) layout.findViewById(R.id.info_inset_icon);
        IconResolver.loadIconInto(vehicle, icon);

        populateDetails(layout);

        return layout;
    }

    public final void updateHeader(TextView view, Vehicle vehicle) {
        String text;
        if (vehicle.getPartner() == null) {
            text = vehicle.getName();
        } else {
            // Vehicles with a partner get a prefix; for example, partner "North" and name "Unit 7"
            // give "North: Unit 7".
            text = vehicle.getPartner().getPartnerName() + ": " + vehicle.getName();
        }
        // While the vehicle is followed, the text is passed as the format argument of the
        // following string.
        view.setText(isFollowing(vehicle.getId()) ? getString(R.string.following, text) : text);
    }

    @Override
    public String getTitle() {
        return getString(R.string.map_overlay_vehicle_title);
    }

    public final void populateDetails(View layout) {
        ViewGroup listHolder = (ViewGroup) layout.findViewById(R.id.info_inset_container);
        // Clearing first lets populateDetails run again on an update without stacking duplicate
        // rows.
        listHolder.removeAllViews();

        addVehicleDetails(listHolder, vehicle);

        // Adds a header and a detail block for each incident the fleet assigns to this vehicle;
        // with none, only the vehicle rows remain.
        for (Incident incident : MdtApplication.instance.component.fleet.findAssignedIncidents(vehicle)) {
            EntityInfoFragment.addHeader(listHolder, R.string.info_assigned_incident);
            EntityInfoFragment.addIncidentDetails(listHolder, incident);
        }
    }

    public final BroadcastReceiver vehicleUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Looks the vehicle up again by id on every incident broadcast. If the fleet returns
            // null, the old copy and its rows stay as they are.
            Vehicle updated = MdtApplication.instance.component.fleet.findVehicleById(vehicle.getId(), true);
            if (updated != null) {
                vehicle = updated;
                if (getView() != null) {
                    populateDetails(getView().findViewById(R.id.info_inset_container));
                }
            }
        }
    };

    public final BroadcastReceiver followStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes only the header; updateHeader re-checks isFollowing to decide the label.
            if (getView() != null) {
                View v = getView();
                TextView textView = (TextView) v.findViewById(R.id.info_inset_header);
                updateHeader(textView, vehicle);
            }
        }
    };

    /**
     * Returns false when there is no activity, no map fragment with that tag, or no followed
     * vehicle. Otherwise it compares the followed entity's id with vehicleId.
     */
    public final boolean isFollowing(int vehicleId) {
        boolean following = false;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FleetMapFragment mapFragment = (FleetMapFragment) activity.getSupportFragmentManager().findFragmentByTag("SupervisorMapFragment");
            if (mapFragment != null) {
                FleetEntity selectedEntity = mapFragment.clusterer.followedVehicle;
                if (selectedEntity != null) {
                    following = selectedEntity.getId() == vehicleId;
                }
            }
        }
        return following;
    }

    @Override
    public void onStart() {
        // Registered in onStart and removed in onStop, so broadcasts only reach this view while
        // the fragment is started.
        AppUtils.registerIncidentReceiver(vehicleUpdateReceiver);
        AppUtils.localBroadcastManager.registerReceiver(followStopReceiver, new IntentFilter("BROADCAST_STOP_FOLLOW_VEHICLE"));
        super.onStart();
    }

    @Override
    public void onStop() {
        AppUtils.unregisterReceiver(vehicleUpdateReceiver);
        AppUtils.unregisterReceiver(followStopReceiver);
        super.onStop();
    }

}
