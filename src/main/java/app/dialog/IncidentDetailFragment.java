/*
 * Shows the details of one incident and every vehicle related to it, and offers a button that
 * moves the map to the incident. newInstance logs a display action for the incident and stores it
 * in the arguments. onCreateView reads the incident back, registers incidentReceiver, binds
 * detailsPanel with the session's supervisor permissions, and fills the view through bindIncident.
 * Whenever an incident broadcast arrives, the receiver replaces the incident with the fleet's
 * current copy that has the same id and runs bindIncident again. onDismiss unregisters the
 * receiver.
 */
package app.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.MonitorActivity;
import com.torreren.mobile.ui_components.BorderedLayout;
import com.torreren.mobile.ui_components.LabeledTextView;
import com.torreren.mobile.util.LocationReverseGeocoder;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.EntityUtil;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.misc.EventPermissions;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;
import com.pelrilio.torreren.model.entities.vehicles.VehicleGPS;
import com.pelrilio.torreren.model.util.TimestampFormatting;
import app.callinfo.CallAddressesPanel;
import app.callinfo.IncidentDetailsSection;
import app.fleet.requests.ClientActionLogRequest;
import app.map.cluster.IconResolver;
import com.torreren.mobile.util.NavigationHelper;
import app.net.wsusers.UserSession;
import app.settings.AppSettings;
import app.util2.AppUtils;

import java.util.Iterator;

public class IncidentDetailFragment extends BaseDialogFragment {

    public Incident incident;

    public IncidentDetailsSection detailsPanel;

    /**
     * The details section is created once per fragment and bound to a view in onCreateView.
     */
    public IncidentDetailFragment() {
        detailsPanel = new IncidentDetailsSection();
    }

    /**
     * Inflates one label/content row, appends it to container and returns its LabeledTextView.
     * When content is empty it adds nothing and returns null, so callers can pass optional fields
     * without checking them first.
     */
    public static LabeledTextView addInfoRow(ViewGroup container,
                                             int labelRes, String content)
    {
        if (EntityUtil.fieldEmpty(content)) {
            return null;
        }

        Context context = container.getContext();

        View row = View.inflate(context, R.layout.dialog_info_row, null);

        // Full width and wrap-content height, so rows stack vertically in the container.
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup
                                                                  .LayoutParams.MATCH_PARENT,
                                                          ViewGroup
                                                                  .LayoutParams.WRAP_CONTENT));

        container.addView(row);

        LabeledTextView info =
                (LabeledTextView) row.findViewById(R.id.info_row);
        info.setLabel(context.getString(labelRes));
        info.setContent(content);

        return info;
    }

    /**
     * Each call sends one ClientActionLogRequest with the incident id, even if the returned
     * fragment is never shown.
     */
    public static IncidentDetailFragment newInstance(Incident incident) {
        ClientActionLogRequest request =
                MdtApplication.instance.component.controller.buildRequest();

        request.uiItemAction = "DISPLAY_INCIDENT_INFORMATION";
        request.uiItemId = incident.getId();
        request.execute();

        Bundle args = new Bundle();
        args.putSerializable(Incident.class.getName(), incident);

        IncidentDetailFragment fragment = new IncidentDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // The incident comes from the arguments set in newInstance, so onCreateView depends on
        // that factory.
        incident =
                (Incident) getArguments().getSerializable(Incident.class
                        .getName());

        // Registered here and unregistered in onDismiss, so broadcasts can reach the dialog only
        // while it is showing.
        AppUtils.registerIncidentReceiver(incidentReceiver);

        View view = inflater.inflate(R.layout.dialog_incident_info, null);

        UserSession session =
                MdtApplication.instance.component.controller.getResponse();

        // Falls back to a new EventPermissions when there is no session or the session has no
        // supervisor permissions.
        EventPermissions permissions =
                session == null ||
                        session.getSupervisorPermissions() == null ? new
                        EventPermissions() : session
                        .getSupervisorPermissions();

        // The details section is bound to this view before bindIncident asks it to show the
        // incident.
        detailsPanel.bind(view, permissions);

        bindIncident(view, incident);

        return view;
    }

    public final View.OnClickListener showOnMapListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast requires the host activity to be a MonitorActivity.
            MonitorActivity activity =
                    (MonitorActivity) getActivity();
            activity.focusMapPoint(incident.getMapPoint());
            dismiss();
        }
    };

    /**
     * Also runs each time an incident broadcast arrives, so every step here must work when
     * repeated on the same view.
     */
    public final void bindIncident(View view, Incident incident) {
        BorderedLayout pickup = (BorderedLayout) view.findViewById(R.id.call_info_pickup_border);
        pickup.setBorders(true, true, true, false);

        BorderedLayout dropoff = (BorderedLayout) view.findViewById(R.id.call_info_dropoff_border);
        dropoff.setBorders(true, true, true, true);

        BorderedLayout details = (BorderedLayout) view.findViewById(R.id.call_info_details_border);
        details.setBorders(false, false, false, false);

        detailsPanel.showIncident(incident);
        CallAddressesPanel addressesPanel = new CallAddressesPanel();
        addressesPanel.allowDropoffSelection = false;
        addressesPanel.bind(view, this);
        // Dropoff selection is turned off, so the addresses panel is display-only here.
        addressesPanel.showDropoff(incident);


        Button closeButton = (Button) view.findViewById(R.id.close_button);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView header = (TextView) view
                .findViewById(R.id.new_call_dialog_header);

        header.setText(incident.getNature());

        Button showOnMap = (Button)view.findViewById(R.id.show_on_map_button);
        showOnMap.setOnClickListener(showOnMapListener);

        AppSettings appSettings =
                (AppSettings) MdtApplication.instance.component.remote;

        // The map button is hidden when the incident has no valid map point or the session lacks
        // monitor access.
        if (!MapPoint.isValid(incident.getMapPoint()) ||
                !appSettings.session.hasMonitorAccess())
        {
            showOnMap.setVisibility(View.GONE);
        } else {
            showOnMap.setVisibility(View.VISIBLE);
        }

        ImageView callType = (ImageView) view.findViewById(R.id.new_call_dialog_call_type_icon);

        IconResolver.loadIconInto(incident, callType);

        String name = AppUtils.getIncidentName(incident);
        TextView title = (TextView) view.findViewById(R.id.new_call_dialog_call_type);

        // With no incident name, the title and the call-type icon are hidden together.
        if (TextUtils.isEmpty(name)) {
            title.setVisibility(View.GONE);
            callType.setVisibility(View.GONE);
        }
        else {
            title.setText(name);
            title.setVisibility(View.VISIBLE);
            callType.setVisibility(View.VISIBLE);
        }

        ViewGroup container = (ViewGroup) view.findViewById(R.id.call_info_vehicle_container);
        // Clears the rows from the previous bind, so a rebind does not show duplicate vehicle
        // rows.
        container.removeAllViews();

        // Each related vehicle gets a responder header followed by its info rows. Rows with empty
        // content are skipped by addInfoRow.
        for (Vehicle vehicle : MdtApplication.instance.component.fleet.findRelatedVehicles(incident)) {
            View responderHeader = View.inflate(container.getContext(),
                                             R.layout.dialog_info_row_header, null);

            responderHeader.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup
                                                                         .LayoutParams.MATCH_PARENT,
                                                                 ViewGroup
                                                                         .LayoutParams.WRAP_CONTENT));

            container.addView(responderHeader);

            TextView text =
                    (TextView) responderHeader.findViewById(R.id.info_row_text);

            text.setText(R.string.info_responder);

            addInfoRow(container, R.string.info_vehicle_name, vehicle.getName());

            addInfoRow(container, R.string.info_vehicle_description,
                       vehicle.getDescription());

            // The status row is added only when the vehicle has a parent group.
            if (vehicle.getParentGroup() != null) {
                addInfoRow(container, R.string.info_vehicle_status,
                           NavigationHelper.getVehicleStatus(vehicle, container
                                   .getContext()));
            }

            addInfoRow(container, R.string.info_vehicle_group, vehicle
                    .getVehicleGroup().getName());

            addInfoRow(container, R.string.info_vehicle_group_description, vehicle
                    .getVehicleGroup().getDescription());

            VehicleGPS gps = vehicle.getGps();

            // Speed, heading and GPS time rows appear only when the vehicle reports GPS. Speed is
            // rounded, so 42.6 shows as "43".
            if (gps != null) {
                addInfoRow(container, R.string.info_vehicle_speed,
                           String.valueOf(Math.round(gps.getSpeed())));
                addInfoRow(container, R.string.info_vehicle_heading,
                           Vehicle.getHeadingCode(gps.getHeading()));
                addInfoRow(container, R.string.info_vehicle_gps_time,
                           TimestampFormatting.jobDetailsFormat(gps
                                                                        .getLastUpdateTime()));
            }

            if (MapPoint.isValid(vehicle.getMapPoint())) {
                // Starts the row with a single space, then hands it to the sink of an asynchronous
                // reverse geocode for the vehicle's map point.
                LabeledTextView address =
                        addInfoRow(container, R.string.info_vehicle_current_address,
                                   " ");

                LocationReverseGeocoder.LabeledTextAddressSink addressSink = new LocationReverseGeocoder
                        .LabeledTextAddressSink(address);
                LocationReverseGeocoder geocode =
                        new LocationReverseGeocoder(address.getContext(),
                                                    addressSink,
                                                    vehicle.getMapPoint());

                geocode.lookupAddress();
            }

            addInfoRow(container, R.string.info_vehicle_crew, vehicle.getCrew());
        }
    }

    public BroadcastReceiver incidentReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context,
                                      Intent intent) {
                    // Scans every incident and keeps the last one whose id matches. If none
                    // matches, the old object stays.
                    Iterator<Incident> incidents =
                            MdtApplication.instance.component.fleet
                                    .getAllIncidentsIterator(true);

                    while (incidents.hasNext()) {
                        Incident candidate = incidents.next();

                        if (candidate.getId() == incident.getId()) {
                            incident = candidate;
                        }
                    }

                    // Rebinds only while the fragment still has a view.
                    if (getView() != null) {
                        bindIncident(getView(), incident);
                    }
                }
            };

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Undoes the registration made in onCreateView.
        AppUtils.unregisterReceiver(incidentReceiver);
        super.onDismiss(dialog);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String getLabel() {
        return "incident_info_dialog";
    }
}
