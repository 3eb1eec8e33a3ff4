/*
 * Handles a RESULT_OK outcome for the active call. Depending on the session's job-summary setting,
 * it does one of two things. It either opens CallCompletedDialog with result code 6 and the
 * cancellation reason, or it moves the vehicle to its available status at once. In the second case
 * the change is made locally through the shared StatusUpdater and then on the server through a
 * SetStatusRequest.
 */
package app.dialog.callresult;

import android.app.Activity;
import android.os.Bundle;

import com.torreren.mobile.MdtApplication;
import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;
import com.pelrilio.torreren.model.util.TimestampFormatting;

import app.settings.AppSettings;
import app.util2.ServerClock;
import app.fleet.request.FleetDataRequest;
import app.net.wsusers.UserSession;
import app.network.vehiclestatus.SetStatusRequest;
import app.incident.StatusComponents;
import app.incident.StatusUpdater;
import app.dispatch.ui.FragmentCallbacks;
import app.dialog.CallCompletedDialog;

/**
 * call completed
 */

public class CallCompletedResultHandler extends ResultHandler {

    public FragmentCallbacks dialogHost;

    public CallCompletedResultHandler(StatusComponents owner, FragmentCallbacks dialogHost) {
        super(owner);
        this.dialogHost = dialogHost;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        if (resultCode == Activity.RESULT_OK) {
            boolean showSummary = ((AppSettings) MdtApplication.instance.component.remote).session.showJobSummary();
            // Without an active call nothing happens, even when the result is RESULT_OK.
            if (appState.hasActiveCall()) {
                // If the bundle has no reason, getString returns null, and null is passed on in
                // both branches.
                String cancellationReason = data.getString("CANCELLATION_REASON");
                // With the job summary setting on, no status is changed here. Result code 6 and
                // the reason are passed to CallCompletedDialog instead.
                if (showSummary) {
                    CallCompletedDialog dialog = CallCompletedDialog.newInstance(
                            appState.activeCall,
                            6,
                            cancellationReason);
                    dialogHost.showDialog(dialog, "call_completed_dialog");
                } else {
                    // Captured before the updater block so that the server request reports the
                    // status the vehicle had before this change.
                    VehicleStatusGroup fromStatus = appState.vehicleStatusGroup;
                    VehicleStatusGroup toStatus = appState.vehicleStatuses.getAvailableStatus();
                    // The same server time is used for the local update and for the request, so
                    // both record the same moment. The request gets the time in the server's
                    // format.
                    long statusTime = ServerClock.instance.now();
                    int callId = appState.activeCall.getIncident().getId();

                    StatusUpdater updater = owner.updater;
                    // All updater fields are set and update is called under the updater's lock.
                    // Another thread that synchronizes on the updater therefore never sees a
                    // partly filled set of fields.
                    synchronized (updater) {
                        updater.currentStatus = toStatus;
                        updater.previousStatus = updater.appState.vehicleStatusGroup;
                        updater.forceUpdate = true;
                        updater.recordTimestamp = true;
                        updater.statusTime = statusTime;
                        updater.incidentId = callId;
                        updater.activeCall = updater.appState.activeCall;
                        updater.update();
                    }
                    FleetDataRequest dataStore = owner.dataStore;
                    SetStatusRequest request = new SetStatusRequest(dataStore.config);
                    UserSession session = dataStore.response;
                    request.vehicleId = session.vehicleId;
                    request.subUserId = session.userId;
                    request.statusTime = TimestampFormatting.postToServerFormat(statusTime);
                    request.status = toStatus;
                    request.currentStatus = fromStatus;
                    request.cancellationReason = cancellationReason;
                    request.eventId = callId;
                    request.execute();
                }
            }
        }
    }
}
