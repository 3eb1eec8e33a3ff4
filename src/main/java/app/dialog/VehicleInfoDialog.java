/*
 * Shows live details of one vehicle and the incidents assigned to it. newInstance logs the display
 * action and packs the vehicle into the arguments. onCreateView reads it back, binds it and
 * registers a receiver; on each broadcast the receiver reloads the vehicle from the fleet and
 * rebinds the view. bindVehicle rebuilds the info rows each time but keeps one IncidentInfoView
 * per incident id across rebinds, adding or removing views in the incident container to match the
 * current assignments. The receiver is unregistered in onDismiss.
 */
package app.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fleet.requests.ClientActionLogRequest;
import app.map.cluster.IconResolver;
import com.torreren.mobile.util.NavigationHelper;
import app.util2.AppUtils;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.MonitorActivity;
import com.torreren.mobile.ui_components.IncidentInfoView;
import com.torreren.mobile.ui_components.LabeledTextView;
import com.torreren.mobile.util.LocationReverseGeocoder;
import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.EntityUtil;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;
import com.pelrilio.torreren.model.entities.vehicles.VehicleGPS;
import com.pelrilio.torreren.model.util.TimestampFormatting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VehicleInfoDialog extends BaseDialogFragment {
    @Override
    public String getLabel() {
        return "vehicle_info_dialog";
    }

    /**
     * Replaced by the receiver whenever the fleet returns an object for the same id; the current
     * value stays when the lookup returns null.
     */
    public Vehicle vehicle;

    /**
     * Cache keyed by incident id; entries are never removed, so a view for an unassigned incident
     * stays here, detached, and is re-added if that incident is assigned again.
     */
    public HashMap<Integer, IncidentInfoView> incidentViews = new HashMap<>();

    public final View.OnClickListener showOnMapListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((MonitorActivity) getActivity()).focusMapPoint(vehicle.getMapPoint());
            VehicleInfoDialog.this.dismiss();
        }
    };


    /**
     * The action log request is built and executed before the dialog is created, so each call logs
     * one display event even if the dialog is never shown.
     */
    public static VehicleInfoDialog newInstance(Vehicle vehicle) {
        final ClientActionLogRequest actionLog = MdtApplication.instance.component.controller.buildRequest();
        actionLog.uiItemAction = "DISPLAY_VEHICLE_INFORMATION";
        actionLog.uiItemId = vehicle.getId();
        actionLog.execute();

        Bundle args = new Bundle();
        args.putSerializable(Vehicle.class.getName(), vehicle);
        VehicleInfoDialog dialog = new VehicleInfoDialog();
        dialog.setArguments(args);
        return dialog;
    }


    public BroadcastReceiver vehicleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the lookup fails, the current vehicle is kept and the view is rebound with the
            // old data rather than cleared.
            Vehicle updated = MdtApplication.instance.component.fleet.findVehicleById(vehicle.getId(), true);

            if (updated != null) {
                vehicle = updated;
            }

            // The broadcast can arrive when the fragment has no view; rebinding is skipped in that
            // case.
            if (getView() != null) {
                bindVehicle(getView(), vehicle);
            }
        }
    };

    /**
     * Each call clears and refills the body container, so it can run repeatedly with fresh data;
     * incident views sit in a separate container and are reconciled rather than rebuilt.
     */
    public final void bindVehicle(View view, Vehicle vehicle) {
        ViewGroup bodyContainer = (ViewGroup) view.findViewById(R.id.vehicle_dialog_body_container);
        bodyContainer.removeAllViews();
        Button button = (Button) view.findViewById(R.id.close_button);
        button.setOnClickListener(closeListener);

        TextView header = (TextView) view.findViewById(R.id.vehicle_dialog_header);
        // Without a partner the header shows only the vehicle name; otherwise it also shows the
        // partner's name.
        if(vehicle.getPartner() == null){
            header.setText(getString(R.string.vehicle_info, vehicle.getName()));
        }
        else{
            header.setText(getString(R.string.vehicle_info_partner, vehicle.getName(), vehicle.getPartner().getPartnerName()));
        }
        ImageView icon = (ImageView) view.findViewById(R.id.vehicle_dialog_icon);
        IconResolver.loadIconInto(vehicle, icon);
        addInfoRow(bodyContainer, R.string.info_vehicle_name, vehicle.getName());
        addInfoRow(bodyContainer, R.string.info_vehicle_description, vehicle.getDescription());

        // The status row is added only when the vehicle has a parent group.
        if(vehicle.getParentGroup() != null)
        {
            String status = NavigationHelper.getVehicleStatus(vehicle, bodyContainer.getContext());
            addInfoRow(bodyContainer, R.string.info_vehicle_status, status);
        }

        addInfoRow(bodyContainer, R.string.info_vehicle_group, vehicle.getVehicleGroup().getName());
        addInfoRow(bodyContainer, R.string.info_vehicle_group_description, vehicle.getVehicleGroup().getDescription());


        VehicleGPS gps = vehicle.getGps();
        if (gps != null) {
            // Speed is rounded to a whole number, e.g. 12.6 shows as "13".
            addInfoRow(bodyContainer, R.string.info_vehicle_speed, String.valueOf(Math.round(gps.getSpeed())));
            addInfoRow(bodyContainer, R.string.info_vehicle_heading, Vehicle.getHeadingCode(gps.getHeading()));
            addInfoRow(bodyContainer, R.string.info_vehicle_gps_time, TimestampFormatting.jobDetailsFormat(gps.getLastUpdateTime()));

        }

        //display address if the mapPoint is valid
        if (MapPoint.isValid(vehicle.getMapPoint())) {
            // The row starts with the content " ", and the sink fills in the address once the
            // reverse geocoder's lookup completes.
            LabeledTextView tv = addInfoRow(bodyContainer, R.string.info_vehicle_current_address, " ");

            LocationReverseGeocoder.LabeledTextAddressSink sink = new LocationReverseGeocoder.LabeledTextAddressSink(tv);
            new LocationReverseGeocoder(tv.getContext(), sink, vehicle.getMapPoint()).lookupAddress();
        }
        String crew = vehicle.getCrew();
        addInfoRow(bodyContainer, R.string.info_vehicle_crew, crew);

        Fleet fleet = MdtApplication.instance.component.fleet;
        ViewGroup incidentInfoContainer = view.findViewById(R.id.vehicle_dialog_body_incident_container);

        // Collects the views bound in this pass so the next loop can tell which cached views
        // belong to incidents that are no longer assigned.
        List<IncidentInfoView> boundViews = new ArrayList<>();
        for (Incident incident : fleet.findAssignedIncidents(vehicle)) {
            int id = incident.getId();
            // An existing view for this incident id is rebound in place, and added back to the
            // container if it was taken out earlier.
            if (incidentViews.containsKey(id)) {
                incidentViews.get(id).bindIncident(incident, R.string.info_assigned_incident);
                boundViews.add(incidentViews.get(id));
                if (incidentViews.get(id).getParent() == null) {
                    incidentInfoContainer.addView(incidentViews.get(id));
                }
            } else {
                IncidentInfoView incidentView = new IncidentInfoView(view.getContext());
                incidentView.bindIncident(incident, R.string.info_assigned_incident);
                incidentViews.put(id, incidentView);
                boundViews.add(incidentView);
                incidentInfoContainer.addView(incidentView);
            }
        }

        // Detaches cached views that were not bound in this pass; if incidents 7 and 9 were shown
        // and only 9 is still assigned, the view for 7 leaves the container but stays in the
        // cache.
        for (IncidentInfoView incidentView : incidentViews.values()) {
            if (!boundViews.contains(incidentView)) {
                incidentInfoContainer.removeView(incidentView);
            }
        }

        // The button is wired only for a valid point; otherwise it is hidden.
        if (MapPoint.isValid(vehicle.getMapPoint())) {
            Button showOnMap = view.findViewById(R.id.show_on_map_button);
            showOnMap.setOnClickListener(showOnMapListener);
        } else {
            view.findViewById(R.id.show_on_map_button).setVisibility(View.GONE);
        }
    }

    public final View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            VehicleInfoDialog.this.dismiss();
        }
    };

    /**
     * Returns null and adds nothing when content is empty, so callers must check before using the
     * result; otherwise it appends a full-width row with the label string and the content.
     */
    public static LabeledTextView addInfoRow(ViewGroup container, int label, String content) {
		if (EntityUtil.fieldEmpty(content)) return null;

		Context context = container.getContext();
		View row = View.inflate(context, R.layout.dialog_info_row, null);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(rowParams);
		container.addView(row);
		LabeledTextView infoRow = (LabeledTextView) row.findViewById(R.id.info_row);
		infoRow.setLabel(context.getString(label));
		infoRow.setContent(content);
		return infoRow;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		vehicle = (Vehicle) getArguments().getSerializable(Vehicle.class.getName());

		View view = layoutInflater.inflate(R.layout.dialog_vehicle_info, null);

		bindVehicle(view, vehicle);

		// Registered here and unregistered in onDismiss; each time it fires, it rebinds this
		// dialog's view.
		AppUtils.registerIncidentReceiver(vehicleReceiver);

		return view;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		AppUtils.unregisterReceiver(vehicleReceiver);
		super.onDismiss(dialog);
	}
}
