package app.dialog.callresult;

import android.os.Bundle;
import android.text.TextUtils;

import com.torreren.mobile.MdtApplication;
import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;
import com.pelrilio.torreren.model.util.TimestampFormatting;

import app.core.fleet.data.FleetDataService;
import app.net.wsusers.UserSession;
import app.fleet.requests.EventNoteRequest;
import app.network.vehiclestatus.SetStatusRequest;
import app.net.chain.ChainableCallback;
import app.mdt.dispatch.incident.StatusChange;
import app.incident.StatusComponents;
import app.incident.StatusUpdater;

/**
 * Handles result code 5 or 6. It first posts any result text as an event note, then records and
 * sends the status change.
 */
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
        this.resultCode = resultCode;
        // result codes 5 and 6 end the call; only 6 carries a cancellation reason
        if (resultCode == 6 || resultCode == 5) {
            // With null data the fields keep whatever an earlier result stored, because the
            // handler keeps them as its own state.
            if (data != null) {
                callId = data.getInt("RESULT_EXTRA_CALL_ID");
                resultText = data.getString("RESULT_EXTRA_TEXT");
                resultTime = data.getLong("RESULT_EXTRA_TIME");
                cancellationReason = data.getString("CANCELLATION_REASON");
            }
            // Null or empty text skips the note request. Otherwise the status update runs only
            // after the note request answers.
            if (TextUtils.isEmpty(resultText)) {
                updateCallStatus();
            } else {
                FleetDataService fleetRequest = MdtApplication.instance.component.fleetRequest;
                EventNoteRequest request = new EventNoteRequest(fleetRequest.client, callId, resultText, resultTime);
                UserSession session = fleetRequest.session;
                request.authToken = session.authToken;
                request.authUser = session.authUser;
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
            // The status update runs on error as well, so a failed note still ends the call.
            exception.getMessage();
            updateCallStatus();
        }
    };

    /**
     * Each branch commits the local change under change.lock before sending the server request.
     * The local state changes whatever the request's outcome.
     */
    public final void updateCallStatus() {
        VehicleStatusGroup currentStatus = appState.vehicleStatuses.getLastStatus();
        VehicleStatusGroup nextStatus = appState.vehicleStatuses.getAvailableStatus();
        // If the ended call is the active one, the old status is the current vehicle status group
        // rather than the last recorded status, and the end-of-call flag is set.
        if (appState.hasActiveCall() && appState.activeCall.getIncident().getId() == this.callId) {
            appState.activeCall.setEndOfCallShown(true);
            currentStatus = appState.vehicleStatusGroup;
        }
        // Code 5 sends no reason and code 6 sends the cancellation reason. Any other code changes
        // nothing.
        if (resultCode == 5) {
            StatusUpdater updater = owner.updater;
            StatusChange change = updater.components.statusChange;
            synchronized (change.lock) {
                change.nextStatus = nextStatus;
                // previousStatus comes from the shared state. The request below sends
                // currentStatus as oldStatus instead.
                change.previousStatus = change.state.vehicleStatusGroup;
                change.pending = true;
                change.needsSync = true;
                change.time = resultTime;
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
            request.timestamp = TimestampFormatting.postToServerFormat(resultTime);
            request.newStatus = nextStatus;
            request.oldStatus = currentStatus;
            request.reason = null;
            request.callId = callId;
            request.execute();
        } else if (resultCode == 6) {
            StatusUpdater updater = owner.updater;
            StatusChange change = updater.components.statusChange;
            synchronized (change.lock) {
                change.nextStatus = nextStatus;
                change.previousStatus = change.state.vehicleStatusGroup;
                change.pending = true;
                change.needsSync = true;
                change.time = resultTime;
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
            request.timestamp = TimestampFormatting.postToServerFormat(resultTime);
            request.newStatus = nextStatus;
            request.oldStatus = currentStatus;
            request.reason = cancellationReason;
            request.callId = callId;
            request.execute();
        }
    }
}
