package app.incident;

import com.torreren.mobile.MdtApplication;
import com.pelrilio.torreren.model.entities.FleetEntityGroup;
import com.pelrilio.torreren.model.entities.incidents.Call;

import app.dispatch.CallState;
import app.dispatch2.MileageCallback;
import app.dialog.CallCompletedDialog;
import app.cache.tables.CallCache;
import core.common.data.settings.SettingsStore;
import core.common.helpers.CallBroadcasts;
import app.model.base.BaseRecord;
import core.net.ApiClient;
import app.net.wsevents.MileageRequest;
import app.net.json.JsonObjectConverter;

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

    /**
     * Ends a call. If it was the active call, this also stamps the available status, saves and
     * clears the call, and notifies listeners.
     */
    public void handleCallEnded(int callId) {
        // Read before any work, so the available-status timestamp is the moment the end was
        // handled.
        long now = MdtApplication.instance.environment.currentTime();
        app.removeCall(callId);
        // Ending a call other than the active one only removes it from the list.
        if (!app.hasActiveCall() || callId != app.call.getIncident().getId()) return;

        FleetEntityGroup available = app.statuses.getAvailableStatus();
        app.call.addTimestamp(available.getId(), now, false);
        callStore.saveCall(app.call, ((SettingsStore) dataSource).session.getUserId(), ((SettingsStore) dataSource).session.getDeviceId());
        // Kept locally because app.call is cleared before the dialog and the mileage request use
        // it.
        Call completed = app.call;
        app.call = null;
        CallBroadcasts.sendPendingCallUpdate();
        CallBroadcasts.sendCallBroadcast();

        // display call completion dialog if necessary
        if (!completed.isEndOfCallShown() && ((SettingsStore) dataSource).session.isCompletionDialogEnabled()) {
            CallCompletedDialog dialog = CallCompletedDialog.newInstance(completed, 4, null);
            MdtApplication.dialogQueue.enqueue(dialog, null, null, 0);
            // request the mileage of the finished call for the dialog
            MileageHelper helper = ui.mileageHelper;
            MileageCallback callback = new MileageCallback(helper.host, helper.handler, dialog, completed);
            ApiClient client = helper.client;
            int incidentId = completed.getIncident().getId();
            MileageRequest request = new MileageRequest(client.connection);
            request.incidentId = incidentId;
            request.chainResponseCallbackLast(callback, JsonObjectConverter.INSTANCE);
            request.send();
        }
    }
}
