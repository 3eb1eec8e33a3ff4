package app.dialog.callresult;

import android.app.Activity;
import android.os.Bundle;

import com.torreren.mobile.MdtApplication;
import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;
import com.pelrilio.torreren.model.util.TimestampFormatting;

import app.settings.AppSettings;
import app.util2.ServerClock;
import app.core.fleet.data.FleetDataService;
import app.net.wsusers.UserSession;
import app.network.vehiclestatus.SetStatusRequest;
import app.mdt.dispatch.incident.StatusChange;
import app.incident.StatusComponents;
import app.incident.StatusUpdater;
import app.dispatch.ui.FragmentCallbacks;
import app.dialog.CallCompletedDialog;

/**
 * call completed
 */

public class CallCompletedResultHandler extends ResultHandler {

    public FragmentCallbacks dialogHost;

    /**
     * Acts on an OK result from the cancel dialog. It either opens CallCompletedDialog or ends the
     * call directly.
     */
    public CallCompletedResultHandler(StatusComponents owner, FragmentCallbacks dialogHost) {
        super(owner);
        this.dialogHost = dialogHost;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        // Nothing happens unless the result is RESULT_OK and a call is active. data is read
        // without a null check, so an OK result must carry a bundle.
        if (resultCode == Activity.RESULT_OK) {
            boolean showRadar = ((AppSettings) MdtApplication.instance.component.settings).session.showRadarOverlay();
            if (appState.hasActiveCall()) {
                String cancellationReason = data.getString("CANCELLATION_REASON");
                // With the radar overlay setting on, no status is changed here. Result code 6 and
                // the reason are passed to CallCompletedDialog instead.
                if (showRadar) {
                    CallCompletedDialog dialog = CallCompletedDialog.newInstance(
                            appState.activeCall,
                            6,
                            cancellationReason);
                    dialogHost.showDialog(dialog, "call_completed_dialog");
                } else {
                    // Otherwise the vehicle moves straight to its available status. The change is
                    // stamped with the server clock, not a time chosen by the user.
                    VehicleStatusGroup fromStatus = appState.vehicleStatusGroup;
                    VehicleStatusGroup toStatus = appState.vehicleStatuses.getAvailableStatus();
                    long statusTime = ServerClock.instance.now();
                    int callId = appState.activeCall.getIncident().getId();

                    StatusUpdater updater = owner.updater;
                    StatusChange change = updater.components.statusChange;
                    // Follows the same sequence as CallEndHandler for code 6: commit locally under
                    // the lock, then send the request with the reason.
                    synchronized (change.lock) {
                        change.nextStatus = toStatus;
                        change.previousStatus = change.state.vehicleStatusGroup;
                        change.pending = true;
                        change.needsSync = true;
                        change.time = statusTime;
                        change.callId = callId;
                        change.userId = MdtApplication.instance.account.getUserId();
                        change.call = change.state.activeCall;
                        change.commit();
                    }
                    FleetDataService dataStore = updater.dataStore;
                    SetStatusRequest request = new SetStatusRequest(dataStore.client);
                    UserSession session = dataStore.session;
                    request.authToken = session.authToken;
                    request.authUser = session.authUser;
                    request.timestamp = TimestampFormatting.postToServerFormat(statusTime);
                    request.newStatus = toStatus;
                    request.oldStatus = fromStatus;
                    request.reason = cancellationReason;
                    request.callId = callId;
                    request.execute();
                }
            }
        }
    }
}
