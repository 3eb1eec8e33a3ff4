/*
 * Ends a call after a result with code 5 or 6, posting a result note first if there is one.
 * onResult stores the code and the bundle's call id, text, time and reason in fields. With no text
 * it goes straight to updateCallStatus. Otherwise it sends an EventNoteRequest, and that request's
 * callback calls updateCallStatus whether the note succeeds or fails. updateCallStatus reads those
 * fields, so they must be set before it runs.
 */
package app.dialog.callresult;

import android.os.Bundle;
import android.text.TextUtils;

import com.torreren.mobile.MdtApplication;
import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;
import com.pelrilio.torreren.model.util.TimestampFormatting;

import app.fleet.request.FleetDataRequest;
import app.net.wsusers.UserSession;
import app.fleet.requests.EventNoteRequest;
import app.network.vehiclestatus.SetStatusRequest;
import app.net.chain.ChainableCallback;
import app.incident.StatusComponents;
import app.incident.StatusUpdater;

public class CallEndHandler extends ResultHandler {

    public int callId;
    public String resultText;
    public long resultTime;
    public String cancellationReason;
    public int resultCode;

    public CallEndHandler(StatusComponents owner) {
        super(owner);
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        // Kept in a field because updateCallStatus may run later, from the note callback, and
        // needs the code to pick its branch.
        this.resultCode = resultCode;
        // result codes 5 and 6 end the call; only 6 carries a cancellation reason
        if (resultCode == 6 || resultCode == 5) {
            // With a null bundle the fields keep whatever values an earlier result left in this
            // instance.
            if (data != null) {
                callId = data.getInt("RESULT_EXTRA_CALL_ID");
                resultText = data.getString("RESULT_EXTRA_TEXT");
                resultTime = data.getLong("RESULT_EXTRA_TIME");
                cancellationReason = data.getString("CANCELLATION_REASON");
            }
            // TextUtils.isEmpty is true for null as well as for an empty string, so a missing text
            // skips the note request.
            if (TextUtils.isEmpty(resultText)) {
                updateCallStatus();
            } else {
                FleetDataRequest fleetRequest = MdtApplication.instance.component.controller;
                EventNoteRequest request = new EventNoteRequest(fleetRequest.config, callId, resultText, resultTime);
                UserSession session = fleetRequest.response;
                request.vehicleId = session.vehicleId;
                request.subUserId = session.userId;
                // Chained last, with no converter, so that updateCallStatus runs only after the
                // note request has finished.
                request.chainResponseCallbackLast(callback, null);
                request.execute();
            }
        }
    }

    public ChainableCallback callback = new ChainableCallback() {
        @Override
        public void _onResponse(Object responseData) {
            updateCallStatus();
        }

        @Override
        public void _onError(Exception exception) {
            exception.getMessage();
            updateCallStatus();
        }
    };

    /**
     * Each branch commits the local change under the updater's lock before sending the server request.
     * The local state changes whatever the request's outcome.
     */
    public final void updateCallStatus() {
        // The from-status defaults to the last entry in the status list. If the active call is the
        // one being ended, the current status group is used instead, and the call's
        // end-of-call-shown flag is set.
        VehicleStatusGroup currentStatus = appState.vehicleStatuses.getLastStatus();
        VehicleStatusGroup nextStatus = appState.vehicleStatuses.getAvailableStatus();
        if (appState.hasActiveCall() && appState.activeCall.getIncident().getId() == this.callId) {
            appState.activeCall.setEndOfCallShown(true);
            currentStatus = appState.vehicleStatusGroup;
        }
        // Codes 5 and 6 differ only in the reason they send. Both move the vehicle to the
        // available status with resultTime as the status time. For example, a code 6 result with
        // the reason "No show" sends that reason, while the same bundle with code 5 sends null.
        if (resultCode == 5) {
            StatusUpdater updater = owner.updater;
            synchronized (updater) {
                updater.currentStatus = nextStatus;
                updater.previousStatus = updater.appState.vehicleStatusGroup;
                updater.forceUpdate = true;
                updater.recordTimestamp = true;
                updater.statusTime = resultTime;
                updater.incidentId = callId;
                updater.activeCall = updater.appState.activeCall;
                updater.update();
            }
            FleetDataRequest dataStore = owner.dataStore;
            SetStatusRequest request = new SetStatusRequest(dataStore.config);
            UserSession session = dataStore.response;
            request.vehicleId = session.vehicleId;
            request.subUserId = session.userId;
            request.statusTime = TimestampFormatting.postToServerFormat(resultTime);
            request.status = nextStatus;
            request.currentStatus = currentStatus;
            request.cancellationReason = null;
            request.eventId = callId;
            request.execute();
        } else if (resultCode == 6) {
            StatusUpdater updater = owner.updater;
            synchronized (updater) {
                updater.currentStatus = nextStatus;
                updater.previousStatus = updater.appState.vehicleStatusGroup;
                updater.forceUpdate = true;
                updater.recordTimestamp = true;
                updater.statusTime = resultTime;
                updater.incidentId = callId;
                updater.activeCall = updater.appState.activeCall;
                updater.update();
            }
            FleetDataRequest dataStore = owner.dataStore;
            SetStatusRequest request = new SetStatusRequest(dataStore.config);
            UserSession session = dataStore.response;
            request.vehicleId = session.vehicleId;
            request.subUserId = session.userId;
            request.statusTime = TimestampFormatting.postToServerFormat(resultTime);
            request.status = nextStatus;
            request.currentStatus = currentStatus;
            request.cancellationReason = cancellationReason;
            request.eventId = callId;
            request.execute();
        }
    }
}
