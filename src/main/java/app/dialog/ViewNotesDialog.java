/*
 * Fetches the notes for one call from the server and shows them newest first inside a modal.
 * onCreateView reads the call id, finds the progress, error and content views, and then calls
 * loadNotes. loadNotes starts a request only while a session is active and sends the JSON array to
 * notesCallback. The callback turns each entry into an EventNote, then either shows the no-notes
 * message or fills the container with one row per note. A request error shows a load-failure
 * message through showError. Both callback paths use the view fields, so those fields must be set
 * before loadNotes runs.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.misc.EventNote;
import com.pelrilio.torreren.model.util.TimestampFormatting;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import app.fleet.request.FleetDataRequest;
import app.fleet.requests.EventNotesRequest;
import app.net.chain.ChainableCallback;
import app.net.json.JsonArrayConverter;

/**
 * Show a list of the notes previously entered for a given call.
 */
public class ViewNotesDialog extends BaseDialogFragment {

    public static final int UNSET = 0;
    public int callId;
    public ViewGroup modalView;
    public View progressView;
    public TextView errorText;
    public ViewGroup notesContainer;

    public ViewNotesDialog() {
    }

    @Override
    public String getLabel() {
        return "ViewNotesDialog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The call id is stored under the Integer class name as its key. If there is no such
        // entry, getInt returns 0.
        this.callId = getArguments().getInt(Integer.class.getName());
        modalView = (ViewGroup) inflater.inflate(R.layout.dialog_view_notes, null);
        Button closeButton = (Button)modalView.findViewWithTag("modalCloseButton");
        closeButton.setOnClickListener(closeListener);
        progressView = modalView.findViewById(R.id.notes_dialog_progressbar);
        errorText = (TextView)modalView.findViewById(R.id.notes_dialog_error_text);
        notesContainer = (ViewGroup) modalView.findViewById(R.id.notes_dialog_content);
        loadNotes();
        return modalView;
    }

    /**
     * With no active session nothing is requested, no callback runs, and the views stay as they
     * were inflated.
     */
    public void loadNotes() {
        if (MdtApplication.isSessionActive()) {
            FleetDataRequest fleetRequest = MdtApplication.instance.component.controller;
            EventNotesRequest request = new EventNotesRequest(fleetRequest.config, callId);
            request.chainResponseCallbackLast(notesCallback, JsonArrayConverter.INSTANCE);
            request.execute();
        }
    }

    public ChainableCallback<JSONArray> notesCallback = new ChainableCallback() {

        @Override
        public void _onResponse(Object responseData) {
            JSONArray json = (JSONArray) responseData;
            Activity activity = getActivity();
            // The response can arrive after the dialog's activity is gone or closing. Returning
            // here avoids touching the views or inflating with a missing activity.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            ArrayList<EventNote> notes = new ArrayList<>();
            if (json != null) {
                for (int x = 0; x < json.length(); x++) {
                    try {
                        // Each element is expected to wrap its fields in an "event_note" object. A
                        // missing wrapper, or an element that is not an object, throws inside the
                        // try, so that entry is logged and skipped while the other entries still
                        // load.
                        JSONObject obj = json.getJSONObject(x).optJSONObject("event_note");
                        EventNote note = new EventNote();
                        note.setCadId(obj.optString("cad_id", ""));
                        note.setCreatedAt(obj.optString("created_at", ""));
                        note.setDeletedAt(obj.optString("deleted_at", ""));
                        // Missing numeric fields fall back to Integer.MAX_VALUE, and missing
                        // string fields fall back to an empty string.
                        note.setEventId(obj.optInt("event_id", Integer.MAX_VALUE));
                        note.setId(obj.optInt("id", Integer.MAX_VALUE));
                        note.setReservationNumber(obj.optString("reservation_number", ""));
                        note.setText(obj.optString("text", ""));
                        note.setTimestamp(obj.optString("timestamp", ""));
                        note.setTypeName(obj.optString("type_name", ""));
                        note.setUpdatedAt(obj.optString("updated_at", ""));
                        note.setUserId(obj.optInt("user_id", Integer.MAX_VALUE));
                        note.setVehicleId(obj.optInt("vehicle_id", Integer.MAX_VALUE));
                        notes.add(note);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // This branch handles a null array, an empty array, and an array whose entries all
            // failed to parse.
            if (notes.size() == 0) {
                showError(ViewNotesDialog.this, R.string.no_notes);
            } else {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                errorText.setVisibility(View.GONE);
                notesContainer.removeAllViews();
                progressView.setVisibility(View.GONE);
                Collections.sort(notes, new NotesUpdatedAtComparator(ViewNotesDialog.this));
                for (EventNote note : notes) {
                    View view = inflater.inflate(R.layout.view_note, notesContainer, false);
                    ((TextView)view.findViewById(R.id.notes_dialog_note_title)).setText(TimestampFormatting.jobDetailsFormat(note.getUpdatedAt()) + " " + note.getTypeName());
                    ((TextView)view.findViewById(R.id.notes_dialog_note_text)).setText(note.getText());
                    notesContainer.addView(view);
                }
                // The rows are added after onCreateView has returned, so the modal is redrawn and
                // laid out again to fit the new content.
                modalView.invalidate();
                modalView.requestLayout();
            }
        }

        @Override
        public void _onError(Exception exception) {
            showError(ViewNotesDialog.this, R.string.could_not_load_notes);
        }
    };

    /**
     * It is static and takes the dialog as an argument so that both callback paths can share it.
     * It clears any rows, hides the progress view and shows the given string resource.
     */
    public static void showError(ViewNotesDialog dlg, int messageId) {
        dlg.notesContainer.removeAllViews();
        dlg.progressView.setVisibility(View.GONE);
        dlg.errorText.setText(messageId);
        dlg.errorText.setVisibility(View.VISIBLE);
    }

    public final View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewNotesDialog.this.dismiss();
        }
    };
}
