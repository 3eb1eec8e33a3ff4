/*
 * Vertical detail panel for one Incident, built from a header row, seventeen labelled rows and a
 * show button wired to an ExpandableDetails helper. buildLayout runs from every constructor and
 * creates the rows once, and bindIncident later fills them. Each row's view id is the string
 * resource id of its label. That id is both the label text and the key setRowContent uses to find
 * the row again. The two patient name rows are marked secure, and the helper is given the button
 * and this view as its toggle and details view.
 */
package com.torreren.mobile.ui_components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.util.TimestampFormatting;

import app.alerts.ExpandableDetails;

public class IncidentInfoView extends LinearLayout {
    /**
     * Assigned in buildLayout; bindIncident sets its text from a resource id.
     */
    public TextView headerText;

    public IncidentInfoView(Context context) {
        super(context);
        buildLayout();
    }

    /**
     * Although declared after the first constructor, this initializer runs right after super(...)
     * and before buildLayout, so the helper exists when buildLayout wires it.
     */
    public final ExpandableDetails showButtonHelper = new ExpandableDetails();

    public final LabeledTextView addInfoRow(int id) {
        final Context context = getContext();
        // Inflated without a parent, so the row's root layout params are not applied and must be
        // set explicitly before adding it.
        final View infoRow = View.inflate(context, R.layout.dialog_info_row, null);
        infoRow.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        addView(infoRow);

        final LabeledTextView view = (LabeledTextView) infoRow.findViewById(R.id.info_row);
        // Reusing the label's string resource id as the view id lets callers address a row by its
        // label.
        view.setId(id);

        final String label = context.getString(id);
        view.setLabel(label);
        return view;
    }

    public final void buildLayout() {
        setOrientation(VERTICAL);

        final View headerRow = View.inflate(getContext(), R.layout.dialog_info_row_header, null);
        headerRow.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        addView(headerRow);

        // Looked up inside the inflated header row, not the whole panel.
        headerText = (TextView) headerRow.findViewById(R.id.info_row_text);

        addInfoRow(R.string.info_incident_type);
        addInfoRow(R.string.info_incident_call_time);
        addInfoRow(R.string.info_incident_pickup_time);
        addInfoRow(R.string.info_incident_appointment_time);
        addInfoRow(R.string.info_vehicle_run_number);
        addInfoRow(R.string.info_incident_nature);
        addInfoRow(R.string.info_incident_priority);
        addInfoRow(R.string.info_incident_phone_number);
        addInfoRow(R.string.info_incident_pickup_facility);
        addInfoRow(R.string.info_incident_pickup_department);
        addInfoRow(R.string.info_incident_pickup_address);
        addInfoRow(R.string.info_incident_dropoff_facility);
        addInfoRow(R.string.info_incident_dropoff_department);
        addInfoRow(R.string.info_incident_dropoff_address);
        addInfoRow(R.string.info_incident_comments);
        // Rows appear in the order they are added, so this sequence sets the on-screen order; only
        // the two name rows get setSecure(true).
        addInfoRow(R.string.info_incident_first_name).setSecure(true);
        addInfoRow(R.string.info_incident_last_name).setSecure(true);

        final Button showButton = (Button)View.inflate(getContext(), R.layout.view_show_button, null);
        showButton.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(showButton);
        showButtonHelper.toggleButton = showButton;
        showButtonHelper.detailsView = this;
        showButton.setOnClickListener(showButtonHelper.clickListener);
        showButtonHelper.toggleButton.setText(R.string.info_show);
        // Registers the helper's attach listener on this panel so it receives this view's attach
        // and detach events.
        addOnAttachStateChangeListener(showButtonHelper.attachListener);
    }

    public IncidentInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildLayout();
    }

    public IncidentInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildLayout();
    }

    public final void setRowContent(int rowId, String text) {
        // rowId must be one passed to addInfoRow; findViewById searches only this panel's subtree,
        // so several panels can reuse the same ids.
        LabeledTextView view = (LabeledTextView) findViewById(rowId);
        view.setContent(text);
    }

    public void bindIncident(Incident incident, int headerResId) {
        headerText.setText(headerResId);

        // The expansion state is set from hasHiddenFields() before any row content is filled.
        showButtonHelper.setExpanded(incident.hasHiddenFields());

        // A missing incident type is shown as null content rather than skipped, so stale text from
        // an earlier incident is replaced.
        if (incident.getIncidentType() != null) {
            setRowContent(R.string.info_incident_type, incident.getIncidentType().getName());
        } else {
            setRowContent(R.string.info_incident_type, null);
        }

        // Time fields are formatted through TimestampFormatting.jobDetailsFormat; the other rows
        // take the incident's strings unchanged.
        setRowContent(R.string.info_incident_call_time, TimestampFormatting.jobDetailsFormat(incident.getCreationTime()));
        setRowContent(R.string.info_incident_pickup_time, TimestampFormatting.jobDetailsFormat(incident.getPickupTime()));
        setRowContent(R.string.info_incident_appointment_time, TimestampFormatting.jobDetailsFormat(incident.getAppointmentTime()));
        setRowContent(R.string.info_vehicle_run_number, incident.getRunNumber());
        setRowContent(R.string.info_incident_nature, incident.getNature());
        setRowContent(R.string.info_incident_priority, incident.getPriority());
        setRowContent(R.string.info_incident_phone_number, incident.getPickupPhoneNumber());
        setRowContent(R.string.info_incident_pickup_facility, incident.getPickupFacility());
        setRowContent(R.string.info_incident_pickup_department, incident.getPickupDepartment());
        setRowContent(R.string.info_incident_pickup_address, incident.getPickupAddress());
        setRowContent(R.string.info_incident_dropoff_facility, incident.getDropoffFacility());
        setRowContent(R.string.info_incident_dropoff_department, incident.getDropoffDepartment());
        setRowContent(R.string.info_incident_dropoff_address, incident.getDropoffAddress());
        setRowContent(R.string.info_incident_comments, incident.getComments());
        setRowContent(R.string.info_incident_first_name, incident.getPatientFirstName());
        setRowContent(R.string.info_incident_last_name, incident.getPatientLastName());
    }
}
