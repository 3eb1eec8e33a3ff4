/*
 * A clickable span for the notes link in an incident-update toast. A click reloads a queued
 * ViewNotesDialog if it is visible, or otherwise queues a new notes dialog for the span's incident
 * id, and in every case then dismisses any queued toast dialog.
 */
package app.incident;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torreren.mobile.MdtApplication;
import com.pelrilio.torreren.model.entities.incidents.Incident;

import app.dialog.BaseDialogFragment;
import app.dialog.ViewNotesDialog;

public class NotesSpan extends ClickableSpan {
    public final Incident incident;

    public NotesSpan(IncidentChangeNotifier incidentChangeNotifier, Incident incident) {
        this.incident = incident;
    }

    @Override
    public void onClick(View view) {
        BaseDialogFragment f = MdtApplication.dialogQueue.byName.get("ViewNotesDialog");
        if (f instanceof ViewNotesDialog) {
            ViewNotesDialog d = (ViewNotesDialog) f;
            // A notes dialog that is queued but not visible is left as it is, and no second one is
            // created.
            if (d.isVisible()) {
                d.loadNotes();
            }
        } else {
            int incidentId = incident.getId();
            int summaryId = ViewNotesDialog.UNSET;
            Bundle bundle = new Bundle();
            // The incident id is stored under the Integer class name as its bundle key.
            bundle.putInt(Integer.class.getName(), incidentId);
            ViewNotesDialog d = new ViewNotesDialog();
            d.setArguments(bundle);
            MdtApplication.dialogQueue.enqueue(d, null, null, 0);
        }
        BaseDialogFragment t = MdtApplication.dialogQueue.byName.get("ToastDialog");
        if (t != null)
            t.dismiss();
    }
}
