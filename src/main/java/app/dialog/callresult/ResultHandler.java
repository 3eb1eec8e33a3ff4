/*
 * Base for the dialog result handlers. It stores the owning StatusComponents and, at construction,
 * the application's shared call state, which subclasses read as appState.
 */
package app.dialog.callresult;

import android.os.Bundle;

import com.torreren.mobile.MdtApplication;

import app.dispatch.CallState;
import app.incident.StatusComponents;

public abstract class ResultHandler {

    public StatusComponents owner;
    public CallState appState;

    public ResultHandler(StatusComponents owner) {
        this.owner = owner;
        this.appState = MdtApplication.instance.mdtState;
    }

    public abstract void onResult(int resultCode, Bundle data);
}
