/*
 * Fills labeled rows of call details from an Incident and clears them again. bind looks up the
 * rows, sets the run number and nature modes from permissions, wires the ExpandableDetails show
 * toggle, and ends by clearing. clear and showIncident do nothing until bind has assigned
 * callTime. A notes button appears when the incident has notes and queues a notes dialog for that
 * incident id.
 */
package app.callinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.ui_components.LabeledTextView;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.misc.EventPermissions;
import com.pelrilio.torreren.model.util.TimestampFormatting;

import app.alerts.ExpandableDetails;
import app.dialog.ViewNotesDialog;

public class IncidentDetailsSection {
	public LabeledTextView callTime;
	public LabeledTextView pickupTime;
	public LabeledTextView appointmentTime;
	public LabeledTextView runNumber;
	public LabeledTextView nature;
	public LabeledTextView priority;
	public LabeledTextView phoneNumber;
	public LabeledTextView firstName;
	public LabeledTextView lastName;
	public LabeledTextView comments;
	public LabeledTextView notes;
	public ScrollView detailsScroll;
	public Button showButton;
	/**
	 * This toggle is created with the section. bind later supplies its button, its view and its
	 * listener.
	 */
	public ExpandableDetails showToggle = new ExpandableDetails();
	public Button notesButton;
	/**
	 * The callback keeps a reference to this section, so that ScrollDownRunner can reach
	 * detailsScroll through it.
	 */
	public final ExpandableDetails.ToggleListener listener = new DetailsCallback(this);

	public void clear() {
		// callTime stands in for a bound flag, because bind assigns every row in one pass.
		if (callTime != null) {
			callTime.clearContent();
			pickupTime.clearContent();
			appointmentTime.clearContent();
			runNumber.clearContent();
			nature.clearContent();
			priority.clearContent();
			phoneNumber.clearContent();
			comments.clearContent();
			notes.clearContent();
			firstName.clearContent();
			lastName.clearContent();
			showButton.setVisibility(View.GONE);
			showToggle.collapse(true);
			notesButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Each instance holds the id of one incident. showIncident creates a new one each time the
	 * notes button is shown.
	 */
	public static class NotesClickListener implements View.OnClickListener {

		public int incidentId;

		public NotesClickListener(int incidentId) {
			this.incidentId = incidentId;
		}

		@Override
		public void onClick(View v) {
			Bundle args = new Bundle();
			// The id is stored under the Integer class name as its key, so the dialog has to read
			// the same key.
			args.putInt(Integer.class.getName(), incidentId);
			ViewNotesDialog dialog = new ViewNotesDialog();
			dialog.setArguments(args);
			MdtApplication.dialogQueue.enqueue(
					dialog,
					null,
					null,
                    0);
		}
	}

	public void bind(View parent, EventPermissions permissions) {
		callTime = (LabeledTextView) parent.findViewById(R.id.call_info_details_call_time);
		pickupTime = (LabeledTextView) parent.findViewById(R.id.call_info_details_pickup_time);
		appointmentTime = (LabeledTextView) parent.findViewById(R.id.call_info_details_appointment_time);
		runNumber = (LabeledTextView) parent.findViewById(R.id.call_info_details_run_number);
		nature = (LabeledTextView) parent.findViewById(R.id.call_info_details_nature);
		priority = (LabeledTextView) parent.findViewById(R.id.call_info_details_priority);
		phoneNumber = (LabeledTextView) parent.findViewById(R.id.call_info_details_phone_number);
		firstName = (LabeledTextView) parent.findViewById(R.id.call_info_details_firstname);
		lastName = (LabeledTextView) parent.findViewById(R.id.call_info_details_lastname);
		comments = (LabeledTextView) parent.findViewById(R.id.call_info_details_comments);
		notes = (LabeledTextView) parent.findViewById(R.id.call_info_details_notes);

		// Mode 1 is used when the permission is granted and 0 when it is not.
		runNumber.setMode(permissions.canReadRunNumber() ? 1 : 0);
		nature.setMode(permissions.canReadNature() ? 1 : 0);

		showButton = (Button) parent.findViewById(R.id.button_show);
		notesButton = (Button) parent.findViewById(R.id.button_notes);
		detailsScroll = (ScrollView) parent.findViewById(R.id.call_info_details);
		showToggle.toggleButton = showButton;
		// The toggle's detailsView is the whole parent view, not just the scroll area.
		showToggle.detailsView = parent;
		showButton.setOnClickListener(showToggle.clickListener);
		showToggle.toggleButton.setText(R.string.info_show);
		parent.addOnAttachStateChangeListener(showToggle.attachListener);
		showToggle.listener = listener;
		// Clearing here starts a fresh layout with empty rows and with the show and notes buttons
		// hidden.
		clear();
	}

	public void showIncident(Incident i) {
		// A null incident, or a section that is not yet bound, leaves the previous content
		// unchanged.
		if (callTime != null && i != null){
			callTime.setContent(TimestampFormatting.jobDetailsFormat(i.getCreationTime()));
			pickupTime.setContent(TimestampFormatting.jobDetailsFormat(i.getPickupTime()));
			appointmentTime.setContent(TimestampFormatting.jobDetailsFormat(i.getAppointmentTime()));
			runNumber.setContent(i.getRunNumber());
			nature.setContent(i.getNature());
			priority.setContent(i.getPriority());
			phoneNumber.setContent(i.getPickupPhoneNumber());
			firstName.setContent(i.getPatientFirstName());
			lastName.setContent(i.getPatientLastName());
			comments.setContent(i.getComments());
			notes.setContent(i.getMdtComments());
			// The expanded state follows whether the incident reports hidden fields.
			showToggle.setExpanded(i.hasHiddenFields());

			// A count of 3, for example, makes the button visible, points it at this incident's
			// id, and formats 3 into its label.
			if (i.getNotesCount()>0){
				notesButton.setVisibility(View.VISIBLE);
				notesButton.setOnClickListener(new NotesClickListener(i.getId()));
				notesButton.setText(notesButton.getContext().getString(R.string.trip_notes_button,i.getNotesCount()));
			} else {
				notesButton.setVisibility(View.GONE);
			}
		}
	}
}
