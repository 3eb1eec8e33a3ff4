/*
 * Ends a call for this device. The finished incident is always dropped from the call list, and if
 * it was the active call it is also stamped with the available status at the time read on entry,
 * saved to the call cache under the session's user and company, cleared, and announced through two
 * AppUtils sends. When that call has not shown its end-of-call summary and the session asks for
 * job summaries, a completion dialog is queued and a mileage request for the incident is chained
 * to a callback that receives the dialog and the call.
 */
package app.incident;

import com.torreren.mobile.MdtApplication;
import com.pelrilio.torreren.model.entities.FleetEntityGroup;
import com.pelrilio.torreren.model.entities.incidents.Call;

import app.dispatch.CallState;
import app.dispatch2.MileageCallback;
import app.dialog.CallCompletedDialog;
import app.cache.tables.CallCache;
import app.model.base.BaseRecord;
import app.net.wsevents.MileageRequest;
import app.net.json.JsonObjectConverter;
import app.settings.AppSettings;
import app.util2.AppUtils;
import app.util2.ServerClock;

public class CallUpdater {
    public CallState app;
    public CallCache callStore;
    public BaseRecord dataSource;
    public StatusComponents ui;

    public CallUpdater(CallState app, CallCache callStore, BaseRecord dataSource, StatusComponents ui) {
        this.app = app;
        this.callStore = callStore;
        this.dataSource = dataSource;
        this.ui = ui;
    }

    public void handleCallEnded(int callId) {
        // The time is taken first, so the available-status timestamp added below is the moment
        // handling started, not when the cache save finishes.
        long now = ServerClock.instance.now();
        app.removeCall(callId);
        // Removal has already happened by this point, so an ended call that isn't the active one,
        // or any end while no call is active, only leaves the list.
        if (!app.hasActiveCall() || callId != app.activeCall.getIncident().getId()) return;

        FleetEntityGroup available = app.vehicleStatuses.getAvailableStatus();
        app.activeCall.addTimestamp(available.getId(), now, false);
        callStore.saveCall(app.activeCall, ((AppSettings) dataSource).session.getUserName(), ((AppSettings) dataSource).session.getCompanyName());
        // Kept locally because app.activeCall is cleared before the dialog and the mileage request use
        // it.
        Call completed = app.activeCall;
        app.activeCall = null;
        AppUtils.sendPendingCallUpdate();
        AppUtils.sendCallBroadcast();

        // display call completion dialog if necessary
        if (!completed.isEndOfCallShown() && ((AppSettings) dataSource).session.showJobSummary()) {
            CallCompletedDialog dialog = CallCompletedDialog.newInstance(completed, 4, null);
            MdtApplication.dialogQueue.enqueue(dialog, null, null, 0);
            // request the mileage of the finished call for the dialog
            StatusHelper helper = ui.helper;
            // The callback gets the dialog and the completed call, so the mileage response can be
            // tied to the dialog already queued above.
            MileageCallback callback = new MileageCallback(helper.statusStore, helper.session, dialog, completed);
            int incidentId = completed.getIncident().getId();
            MileageRequest request = new MileageRequest(helper.dataStore.config);
            request.eventId = incidentId;
            request.chainResponseCallbackLast(callback, JsonObjectConverter.INSTANCE);
            request.execute();
        }
    }
}
