package app.incident;

import android.app.Application;
import android.os.Bundle;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;
import com.pelrilio.torreren.model.util.TimestampFormatting;

import app.alerts.SoundPlayer;
import app.dialog.IncidentInfoDialog;
import app.dialog.OdometerDialog;
import app.dialog.OdometerEditDialog;
import app.dispatch.CallState;
import app.fleet.requests.ClientActionLogRequest;
import app.model.base.BaseRecord;
import app.settings.AppSettings;
import app.util2.AppUtils;

import java.util.ArrayList;

/**
 * Updates the vehicle status
 *
 */
public class StatusUpdater {
    /**
     * Each instance keeps its own incidentId, previousTime, statusTime and statuses, and reads and
     * writes the shared CallState passed in here.
     */
    public final CallState appState;
    public final StatusComponents components;
    public final BaseRecord session;

    /**
     * Values of zero or below mean no incident is selected: loadIncident ignores them and
     * selectIncident dismisses the active call.
     */
    public int incidentId;

    public long previousTime;

    public long statusTime;

    public VehicleStatusGroup currentStatus;

    public VehicleStatusGroup previousStatus;

    public Call activeCall;

    /**
     * When true, update() skips the 30-second debounce and the at-post check, and always reassigns
     * the vehicle status.
     */
    public boolean forceUpdate;

    /**
     * Passed to addTimestamp, where it decides whether the status time is recorded on the active
     * call.
     */
    public boolean recordTimestamp = false;

    /**
     * Constructs a new StatusUpdater
     *
     * @param appState   Reference to application state
     * @param session    Reference to application session preferences
     * @param components Status component container
     */
    public StatusUpdater(CallState appState, BaseRecord session, StatusComponents components) {
        this.appState = appState;
        this.components = components;
        this.session = session;
    }

    /**
     * Loads an incident
     */
    public final void loadIncident() {
        // Special actions when selecting an incident
        if (incidentId > 0 && (activeCall == null || activeCall.getIncident().getId() != incidentId)) {

            // Clear the active post when selecting an incident
            appState.basePost = null;

            // Clear any previously selected destination
            appState.destinationPost = null;

            // Find the selected call
            Call activeCall = appState.findCall(incidentId);
            // Base and destination posts are cleared even when no call has this id; the update is
            // only forced if the call is found.
            if (activeCall != null) {
                appState.activeCall = activeCall;

                // Force an update
                AppUtils.sendPendingCallUpdate();
                recordTimestamp = true;
                forceUpdate = true;
            }
        }
    }

    /**
     * Selects an incident
     */
    public final void selectIncident() {
        // Dismisses when the selection was cleared (id zero or below) or now points at a different
        // incident.
        if (activeCall != null && (incidentId <= 0 || incidentId != activeCall.getIncident().getId())) {
            // Dismiss the incident
            CallUpdater notifier = components.notifier;
            int callIncidentId = activeCall.getIncident().getId();
            // handleCallEnded runs under the notifier's lock so it cannot interleave with other
            // code holding that lock.
            synchronized (notifier) {
                notifier.handleCallEnded(callIncidentId);
            }
            forceUpdate = true;
            recordTimestamp = true;
        }
    }

    /**
     * Displays dialog to enter odometer reading
     */
    public final void showMileagePrompt() {
        // Prompt if crew supplied mileage is enabled
        if (((AppSettings) session).session.isCrewSuppliedMileage()
                && appState.hasActiveCall()) {
            // Prompts when either entering or leaving a status that takes crew-supplied mileage.
            if (currentStatus.hasCrewSuppliedMileage() || previousStatus != null && previousStatus.hasCrewSuppliedMileage()) {
                // Check if odometer is saved for previous status
                if (previousStatus != null && previousStatus.hasCrewSuppliedMileage()
                        && MdtApplication.instance.getOdometerCache().startOdometer(previousStatus.getId()) == 0.0) {
                    // The previous status still has an odometer of 0.0, so that missing reading is
                    // requested first.
                    OdometerEditDialog odometerEditDialog = OdometerEditDialog.newInstance(previousStatus, currentStatus, appState.activeCall, 0, "");
                    MdtApplication.dialogQueue.enqueue(odometerEditDialog, null, null, 0);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("fromStatus", previousStatus);
                    bundle.putSerializable("toStatus", currentStatus);
                    bundle.putSerializable(Call.class.getName(), appState.activeCall);
                    OdometerDialog odometerDialog = new OdometerDialog();
                    odometerDialog.setArguments(bundle);
                    MdtApplication.dialogQueue.enqueue(odometerDialog, null, null, 0);
                }
            }
        }
    }

    /**
     * Updates the vehicle status
     */
    public synchronized void update() {

        // Nothing to do until a status is set
        if (currentStatus == null) return;

        // Update new calls
        notifyNewCalls();

        // Dismiss or load the selected incident
        selectIncident();
        // selectIncident runs first so the old call is dismissed before the new one loads. Both
        // run before the debounce so the forceUpdate they set can bypass it.
        loadIncident();

        if (!forceUpdate && previousStatus != null) {

            // If the time from the last update is less than 30 seconds, ignore
            long minWait = 30000;
            // Clamped to 0..30000 ms. With lastUpdateTime 100000 and previousTime 90000 the raw
            // value is 40000, clamped to 30000, so a statusTime up to 130000 is ignored. With
            // previousTime 120000 it is 10000, so only a statusTime up to 110000 is ignored.
            long debounce = Math.max(0, Math.min(minWait, appState.lastUpdateTime + minWait - previousTime));
            if (appState.lastUpdateTime + debounce >= statusTime)
                return;
        }

        // Skip switching to the available status while at post
        if (!forceUpdate && previousStatus != null) {
            // This checks the status stored before this update (reassigned further down),
            // case-insensitively.
            if (appState.vehicleStatusGroup.getCommonStatusName().equalsIgnoreCase(VehicleStatusGroup.AT_POST_COMMON_STATUS_NAME)) {
                if (currentStatus.getId() == appState.vehicleStatuses.getAvailableStatus().getId()) {
                    return;
                }
            }
        }

        // Update the last update time
        appState.lastUpdateTime = statusTime;

        // Format the status timestamp
        if (statusTime > previousTime) {
            long timeSinceChange = (statusTime - previousTime) / 1000 / 60;
            String timeString = TimestampFormatting.historyFormat(statusTime);
        }

        // Update the vehicle status
        if (previousStatus == null || previousStatus.getId() != currentStatus.getId() || forceUpdate) {
            // Reached when there was no previous status, the id changed, or an update is forced.
            appState.vehicleStatusGroup = currentStatus;

            // Check if a dialog is required
            showMileagePrompt();

            // Determine if timestamp should be recorded
            if (previousStatus != null && appState.vehicleStatuses.containsNextStatusInCycle(previousStatus.getId(), currentStatus.getId())) {
                // Only a step to the next status in the cycle after previousStatus turns recording
                // on.
                recordTimestamp = true;
            }

            // Clear the base post unless the status belongs to the enroute to post cycle
            if (appState.basePost != null && !appState.vehicleStatuses.containsStatusInCycle(currentStatus.getId(), VehicleStatusGroup.ENR_TO_POST_COMMON_STATUS_NAME))
                appState.basePost = null;

        }

        // Runs on every update that passes the guards, even when the status id did not change.
        if (appState.activeCall != null) {
            appState.activeCall.addTimestamp(currentStatus.getId(), statusTime, recordTimestamp);
        }

        AppUtils.sendCallBroadcast();
    }

    /**
     * Shows the information dialog for each newly assigned call
     */
    public final void notifyNewCalls() {
        // New-call flags are consumed only while a call is active; otherwise calls stay marked new
        // for a later update.
        ArrayList<Call> pendingPopup;

        if (appState.hasActiveCall()) {
            // Collect the new calls and mark them as seen
            pendingPopup = new ArrayList<>();
            for (Call call : appState.calls) {
                if (call.isNew()) {
                    pendingPopup.add(call);
                    call.setNew(false);
                }
            }
        } else {
            pendingPopup = new ArrayList<>();
        }

        // Check if the selected incident has not been notified
        if (this.incidentId > 0 && (this.activeCall == null || (this.activeCall.getIncident().getId() != this.incidentId))) {

            Call activeCall = appState.findCall(this.incidentId);

            // The contains check avoids a second popup when the selected incident was already
            // collected as new.
            if (activeCall != null && !pendingPopup.contains(activeCall)) {
                pendingPopup.add(activeCall);
                activeCall.setNew(false);
            }
        }

        for (Call call : pendingPopup) {
            Incident callIncident = call.getIncident();

            // One action-log request is sent per popup shown.
            ClientActionLogRequest actionLog = MdtApplication.instance.component.controller.buildRequest();
            actionLog.uiItemAction = "DISPLAY_INCIDENT_INFORMATION";
            actionLog.uiItemId = callIncident.getId();
            actionLog.execute();

            Bundle bundle = new Bundle();
            bundle.putSerializable(Incident.class.getName(), callIncident);
            bundle.putBoolean("PENDING_KEY", false);
            IncidentInfoDialog incidentInfoDialog = new IncidentInfoDialog();
            incidentInfoDialog.setArguments(bundle);

            // playRaw loops the sound until stopPlayback; each popup restarts it.
            SoundPlayer.getInstance().playRaw(R.raw.new_job);
            Application application = MdtApplication.instance;
            // Alert id 3 is shared by every call popup, so a later notification replaces the
            // earlier one.
            MdtApplication.dialogQueue.enqueue(incidentInfoDialog, application.getString(R.string.notification_call),
                    application.getString(R.string.notification_call_assignment), 3);
        }
    }
}
