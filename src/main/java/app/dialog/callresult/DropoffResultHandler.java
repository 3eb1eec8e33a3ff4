/*
 * On RESULT_OK, opens a new DropoffDialog through the dialog host under the tag "dropoff_dialog".
 * Any other code does nothing, and the bundle is not read.
 */
package app.dialog.callresult;

import android.app.Activity;
import android.os.Bundle;

import app.incident.StatusComponents;
import app.dispatch.ui.FragmentCallbacks;
import app.dialog.DropoffDialog;

/**
 * dropoff dialog
 */

public class DropoffResultHandler extends ResultHandler {

    public FragmentCallbacks dialogHost;

    public DropoffResultHandler(StatusComponents owner, FragmentCallbacks dialogHost) {
        super(owner);
        this.dialogHost = dialogHost;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        if (resultCode == Activity.RESULT_OK) {
            DropoffDialog dialog = new DropoffDialog();
            dialogHost.showDialog(dialog, "dropoff_dialog");
        }
    }
}
