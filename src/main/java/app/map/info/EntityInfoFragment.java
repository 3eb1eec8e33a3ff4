/*
 * Shared base for overlays that describe one entity. Its helpers append label/value rows and
 * headers to a container, skip empty values, and write incident and vehicle fields in a fixed
 * order. A vehicle's current address is looked up by a reverse geocoder for the row created for
 * it. showEntityInfo logs an action when an incident or vehicle is viewed. focusOnEntity moves the
 * map camera onto an entity and clears an overlay that shows a different entity.
 */
package app.map.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.MonitorActivity;
import com.torreren.mobile.util.LocationReverseGeocoder;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.model.LatLng;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.EntityUtil;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;
import com.pelrilio.torreren.model.entities.vehicles.VehicleGPS;
import com.pelrilio.torreren.model.util.TimestampFormatting;

import app.fleet.requests.ClientActionLogRequest;
import com.torreren.mobile.util.NavigationHelper;

public abstract class EntityInfoFragment extends MapInfoBaseFragment
{
    /**
     * Returns the fragment back to its previous state.
     */
    public final View.OnClickListener backClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Pops the newest back stack entry. The base class's back-stack listener then shows
            // the overlay named by the new top entry.
            getFragmentManager().popBackStack();
        }
    };

    /**
     * Adds nothing and returns null when EntityUtil.fieldEmpty reports the text empty, so callers
     * must accept a null result. Otherwise it appends one row at the bottom of the container and
     * returns the value view, so a caller can change the text later.
     */
    public static TextView addRow(ViewGroup container, int labelResId, String text)
    {
        TextView labelView = null;
        if (!EntityUtil.fieldEmpty(text))
        {
            View detailsView = View.inflate(container.getContext(), R.layout.info_row, null);
            detailsView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            );

            container.addView(detailsView);

            labelView = (TextView) detailsView.findViewById(R.id.info_row_label);
            // Labels come from string resources, while values are plain text.
            labelView.setText(labelResId);

            TextView detailsValueView = (TextView) detailsView.findViewById(R.id.info_row_text);
            detailsValueView.setText(text);

            return detailsValueView;
        }

        return labelView;
    }

    /**
     * Unlike addRow, this always appends a row. IncidentInfoFragment uses it to start each
     * responder's block.
     */
    public static void addHeader(ViewGroup container, int resId)
    {
        View detailsView = View.inflate(container.getContext(), R.layout.info_row_header, null);

        detailsView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        );

        container.addView(detailsView);

        TextView detailsValueView = (TextView) detailsView.findViewById(R.id.info_row_text);
        detailsValueView.setText(resId);
    }

    /**
     * Rows appear in this call order, and empty fields are left out. The type row is guarded
     * because getIncidentType may be null. Timestamps are formatted before the check, so an empty
     * formatted result also skips its row.
     */
    public static void addIncidentDetails(ViewGroup container, Incident incident)
    {
        if (incident.getIncidentType() != null)
        {
            addRow(container, R.string.info_incident_type, incident.getIncidentType().getName());
        }

        addRow(container, R.string.info_incident_call_time, TimestampFormatting.jobDetailsFormat(incident.getCreationTime()));
        addRow(container, R.string.info_incident_pickup_time, TimestampFormatting.jobDetailsFormat(incident.getPickupTime()));
        addRow(container, R.string.info_incident_appointment_time, TimestampFormatting.jobDetailsFormat(incident.getAppointmentTime()));
        addRow(container, R.string.info_vehicle_run_number, incident.getRunNumber());
        addRow(container, R.string.info_incident_nature, incident.getNature());
        addRow(container, R.string.info_incident_priority, incident.getPriority());
        addRow(container, R.string.info_incident_first_name, incident.getPatientFirstName());
        addRow(container, R.string.info_incident_last_name, incident.getPatientLastName());
        addRow(container, R.string.info_incident_phone_number, incident.getPickupPhoneNumber());
        addRow(container, R.string.info_incident_pickup_facility, incident.getPickupFacility());
        addRow(container, R.string.info_incident_pickup_department, incident.getPickupDepartment());
        addRow(container, R.string.info_incident_pickup_address, incident.getPickupAddress());
        addRow(container, R.string.info_incident_dropoff_facility, incident.getDropoffFacility());
        addRow(container, R.string.info_incident_dropoff_department, incident.getDropoffDepartment());
        addRow(container, R.string.info_incident_dropoff_address, incident.getDropoffAddress());
        addRow(container, R.string.info_incident_comments, incident.getComments());
    }

    /**
     * The status row appears only for vehicles with a parent group. Speed is rounded to a whole
     * number, so 42.6 shows as 43. The address row is added only for a valid map point, and its
     * value view is wrapped in a TextViewAddressSink for the geocoder's lookup.
     */
    public void addVehicleDetails(ViewGroup container, Vehicle vehicle)
    {
        addRow(container, R.string.info_vehicle_name, vehicle.getName());
        addRow(container, R.string.info_vehicle_description, vehicle.getDescription());
        if (vehicle.getParentGroup() != null)
        {
            addRow(container, R.string.info_vehicle_status, NavigationHelper.getVehicleStatus(vehicle, container.getContext()));
        }
        addRow(container, R.string.info_vehicle_group, vehicle.getVehicleGroup().getName());
        addRow(container, R.string.info_vehicle_group_description, vehicle.getVehicleGroup().getDescription());

        VehicleGPS gps = vehicle.getGps();
        if (gps != null)
        {
            addRow(container, R.string.info_vehicle_speed, String.valueOf(Math.round(gps.getSpeed())));
            addRow(container, R.string.info_vehicle_heading, Vehicle.getHeadingCode(gps.getHeading()));
            addRow(container, R.string.info_vehicle_gps_time, TimestampFormatting.jobDetailsFormat(gps.getLastUpdateTime()));
        }

        if (MapPoint.isValid(vehicle.getMapPoint()))
        {
            TextView addressView = addRow(container, R.string.info_vehicle_current_address, " ");
            LocationReverseGeocoder.TextViewAddressSink addressSink = new LocationReverseGeocoder.TextViewAddressSink(addressView);
            LocationReverseGeocoder geocoder = new LocationReverseGeocoder(container.getContext(), addressSink, vehicle.getMapPoint());
            geocoder.lookupAddress();
        }

        addRow(container, R.string.info_vehicle_crew, vehicle.getCrew());
    }

    /**
     * Only incident and vehicle views are logged. Any other entity type leaves the action null and
     * sends no request. The request carries the action name and the entity's id.
     */
    public static void showEntityInfo(FleetEntity entity)
    {
        String action = null;

        switch (entity.getEntityType())
        {
            case FleetEntity.INCIDENT_TYPE:
                action = "DISPLAY_INCIDENT_INFORMATION";
                break;

            case FleetEntity.VEHICLE_TYPE:
                action = "DISPLAY_VEHICLE_INFORMATION";
                break;
        }

        if (action != null)
        {
            ClientActionLogRequest logger = MdtApplication.instance.component.controller.buildRequest();
            logger.uiItemAction = action;
            logger.uiItemId = entity.getId();
            logger.execute();
        }
    }

    public void focusOnEntity(FleetEntity entity)
    {
        // Returns without effect when the fragment is not attached or the host is not a
        // MonitorActivity.
        if (getActivity() == null || !(getActivity() instanceof MonitorActivity))
        {
            return;
        }

        // The map fragment is found by its tag. If no fragment has that tag, the method returns
        // before moving the camera or touching overlays.
        FleetMapFragment monitorFragment = (FleetMapFragment) getActivity().getSupportFragmentManager().findFragmentByTag(
                "SupervisorMapFragment");
        if (monitorFragment == null)
        {
            return;
        }

        MapPoint mapPoint = entity.getMapPoint();
        // Entities without a map point skip the camera move but still reach the overlay check.
        if (mapPoint != null)
        {
            LatLng latLng = new LatLng(mapPoint.getLatitude(), mapPoint.getLongitude());
            try
            {
                // Centers the camera on the entity at zoom level 16. Any exception from the map
                // call is printed and swallowed, so the overlay check below still runs.
                monitorFragment.cameraController.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0F));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // If we have another entity info box showing and it's not for this entity then dismiss it.
        if (monitorFragment.shownEntity != null && monitorFragment.shownEntity.getId() != entity.getId())
        {
            monitorFragment.clearOverlayStack();
        }
    }
}
