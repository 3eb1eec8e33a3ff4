/*
 * Shows a button that moves the vehicle to the next status in its cycle, and a button that opens a
 * cancel-reason dialog for the active call. updateView reads the shared CallState to label, color
 * and show or hide both buttons. It runs on resume, and on each broadcast that arrives while the
 * panel is visible; the receiver is registered only between onResume and onPause. A click on the
 * status button looks up the next status and may first show a dropoff dialog. It then either shows
 * the job summary dialog, or writes the new status into the shared StatusUpdater and sends a
 * SetStatusRequest to the server.
 */
package app.ui.monitor.panel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.MdtActivity;
import com.torreren.mobile.activities.MonitorActivity;
import com.torreren.mobile.ui_components.TorrerenButton;
import com.pelrilio.torreren.model.entities.EntityUtil;
import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;
import com.pelrilio.torreren.model.util.TimestampFormatting;

import app.dispatch.CallState;
import app.incident.ComponentHolder;
import app.incident.StatusUpdater;
import app.dialog.CallCompletedDialog;
import app.dialog.CancelReasonDialog;
import app.dialog.DropoffDialog;
import app.settings.AppSettings;
import app.settings.SessionPrefs;
import app.util2.AppUtils;
import app.util2.ServerClock;
import app.fleet.request.FleetDataRequest;
import app.net.wsusers.UserSession;
import app.network.vehiclestatus.SetStatusRequest;
import app.model.base.BaseRecord;

/**
 * A special monitor panel fragment that displays the status update and cancel buttons.
 * Its purpose is to control the current status of the vehicle, and therefore needs references to AppSettings
 * and CallState in order to do its job.
 */
public class CallActivePanel extends VisibilityFragment
{
    public static final int NO_VALUE = 0;

    public Button changeStatusButton;
    public Button cancelCallButton;
    /**
     * Shared application state, assigned in onCreate. Both click listeners and updateView read it,
     * so none of them may run before onCreate.
     */
    public CallState callState;
    /**
     * Holds the AppSettings taken from the application component; every use casts it back to
     * AppSettings to reach the session.
     */
    public BaseRecord settings;

    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive (Context context, Intent intent)
        {
            // A broadcast that arrives while isVisible() is false, for example while the fragment
            // is hidden, leaves the buttons as they are.
            if (isVisible())
                CallActivePanel.this.updateView();
        }
    };

    public final View.OnClickListener cancelCallListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View v)
        {
            Call call = CallActivePanel.this.callState.activeCall;
            int cancelReasonCode = CancelReasonDialog.UNSET;

            Bundle args = new Bundle();
            // The call is stored under the Call class name, so the dialog must read it back under
            // that same key.
            args.putSerializable(Call.class.getName(), call);

            CancelReasonDialog dialog = new CancelReasonDialog();
            dialog.setArguments(args);

            ((MdtActivity) CallActivePanel.this.getActivity()).showDialog(dialog, "confirmationDialog");
        }
    };

    public final View.OnClickListener changeStatusListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View v)
        {
            // The button stays disabled for 1000 ms until enableButtonTask runs, so a second tap
            // within that time cannot advance the status twice.
            CallActivePanel.this.changeStatusButton.setEnabled(false);
            int noValue = CallActivePanel.NO_VALUE;
            CallActivePanel.this.changeStatusButton.postDelayed(enableButtonTask, 1000);

            // The host must be a MonitorActivity here, while the cancel listener only needs an
            // MdtActivity; any other host makes this cast throw.
            MonitorActivity dialogHost = (MonitorActivity) CallActivePanel.this.getActivity();
            CallState stateLocal = CallActivePanel.this.callState;

            VehicleStatusGroup currentStatus = stateLocal.vehicleStatusGroup;
            // newStatus is null when no status has the next id. Nothing is changed then.
            VehicleStatusGroup newStatus = stateLocal.vehicleStatuses.findStatusById(currentStatus.getNextStatusId());
            if (newStatus == null)
                return;

            // Showing the dropoff dialog does not end the click: the summary-or-update branch
            // below still runs in the same click.
            if (stateLocal.hasActiveCall() && newStatus.getCommonStatusName().equals(VehicleStatusGroup.TRANSPORTING_COMMON_STATUS_NAME)
                    && EntityUtil.fieldEmpty(stateLocal.activeCall.getIncident().getDropoffAddress())
                    && ((AppSettings) CallActivePanel.this.settings).session.canSetDestination())
            {
                DropoffDialog dropoffDialog = new DropoffDialog();
                dialogHost.showDialog(dropoffDialog, "dropoff_dialog");
            }

            // This is a reference comparison, so it holds only when findStatusById returns the
            // same object as getAvailableStatus. When it holds and the job summary is enabled,
            // only the dialog is shown and nothing is sent from this method.
            if (newStatus == stateLocal.vehicleStatuses.getAvailableStatus() && stateLocal.hasActiveCall()
                    && ((AppSettings) CallActivePanel.this.settings).session.showJobSummary())
            {
                CallCompletedDialog dialog = CallCompletedDialog.newInstance(stateLocal.activeCall, 5, null);

                dialogHost.showDialog(dialog, "call_completed_dialog");

            } else
            {
                // get and set parameters for the status update
                long now = ServerClock.instance.now();
                // With no active call, 0 is both stored in the updater and sent as the request's
                // event id.
                int eventId = 0;
                if (stateLocal.hasActiveCall())
                {
                    eventId = stateLocal.activeCall.getIncident().getId();
                }

                // One ComponentHolder supplies both the updater and the data store, so the local
                // change and the server request come from the same components.
                ComponentHolder components = MdtApplication.instance.statusComponents.componentHolder;
                StatusUpdater updater = components.components.updater;
                // All fields are written under the updater's lock, and update runs before the
                // lock is released, so readers see one consistent update.
                synchronized (updater)
                {
                    updater.currentStatus = newStatus;
                    // previousStatus and activeCall are read from the updater's own appState, not
                    // from stateLocal, and both are read before update() runs.
                    updater.previousStatus = updater.appState.vehicleStatusGroup;
                    updater.forceUpdate = true;
                    updater.recordTimestamp = true;
                    // The same now value also becomes request.statusTime, so the local record and
                    // the server request carry the same moment.
                    updater.statusTime = now;
                    updater.incidentId = eventId;
                    updater.activeCall = updater.appState.activeCall;
                    updater.update();
                }

                // send the status change to the server
                FleetDataRequest dataStore = components.dataStore;
                // The request takes its configuration from the data store, and its vehicle and
                // user ids from the data store's session response.
                SetStatusRequest request = new SetStatusRequest(dataStore.config);
                UserSession session = dataStore.response;
                request.vehicleId = session.vehicleId;
                request.subUserId = session.userId;
                request.statusTime = TimestampFormatting.postToServerFormat(now);
                request.status = newStatus;
                request.currentStatus = currentStatus;
                // A forward status change carries no cancellation reason.
                request.cancellationReason = null;
                request.eventId = eventId;
                request.execute();
            }
        }
    };

    public final Runnable enableButtonTask = new Runnable()
    {
        @Override
        public void run()
        {
            // Posted through the button's own handler by the click listener, so it runs on the UI
            // thread.
            CallActivePanel.this.changeStatusButton.setEnabled(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Both fields are set before super.onCreate, which may hide the fragment again, so they
        // are ready before any later callback.
        this.callState = MdtApplication.instance.mdtState;
        this.settings = (AppSettings) MdtApplication.instance.component.remote;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.call_active_panel, container, false);

        this.changeStatusButton = view.findViewById(R.id.change_status_button);
        this.changeStatusButton.setOnClickListener(this.changeStatusListener);

        this.cancelCallButton = view.findViewById(R.id.cancel_call_button);
        this.cancelCallButton.setOnClickListener(this.cancelCallListener);

        // Both buttons start invisible; onResume calls updateView, which decides what to show.
        this.changeStatusButton.setVisibility(View.INVISIBLE);
        this.cancelCallButton.setVisibility(View.INVISIBLE);

        return view;
    }

    public void updateView()
    {
        // Without a usable status, both buttons are hidden.
        if (this.callState.hasUsableStatus())
        {
            CallState stateLocal = this.callState;
            VehicleStatusGroup currentStatus = stateLocal.vehicleStatusGroup;
            // This is the same lookup the click listener makes, so the button is visible only when
            // a click would find a status to move to.
            VehicleStatusGroup nextStatus = stateLocal.vehicleStatuses.findStatusById(currentStatus.getNextStatusId());
            if (nextStatus == null)
            {
                // No status has the next id, so neither button can act.
                this.changeStatusButton.setVisibility(View.INVISIBLE);
                this.cancelCallButton.setVisibility(View.INVISIBLE);
                return;
            }

            this.changeStatusButton.setVisibility(View.VISIBLE);
            // This is only a default; the check below sets the final visibility of the cancel
            // button.
            this.cancelCallButton.setVisibility(View.VISIBLE);

            this.changeStatusButton.setText(nextStatus.getName());
            // The preference color keyed by the next status is used for all three drawable colors.
            int color = MdtApplication.instance.component.preferences.getColor(nextStatus.getColor());
            MdtApplication app = MdtApplication.instance;
            this.changeStatusButton.setBackgroundDrawable(
                    AppUtils.createButtonDrawable(color, color, color, 1, 2, 3, app));
            // The text is white, with a partly transparent white as the second color of the list.
            this.changeStatusButton.setTextColor(TorrerenButton.createTextColorList(Color.WHITE, Color.parseColor("#55FFFFFF")));

            // show the cancel button only before transporting, if enabled in the preferences and a call is active.
            if (!stateLocal.vehicleStatuses.containsPrevStatusInCycle(currentStatus.getId(), VehicleStatusGroup.TRANSPORTING_COMMON_STATUS_NAME)
                    && ((SessionPrefs) ((AppSettings) this.settings).session).prefs.getBoolean("show_cancel_button", true)
                    && stateLocal.hasActiveCall())
                this.cancelCallButton.setVisibility(View.VISIBLE);
            else
                this.cancelCallButton.setVisibility(View.INVISIBLE);

        } else
        {
            this.changeStatusButton.setVisibility(View.INVISIBLE);
            this.cancelCallButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // This pairs with the registration in onResume, so no refresh broadcast is handled while
        // the panel is paused.
        AppUtils.unregisterReceiver(this.refreshReceiver);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The view is refreshed before the receiver is registered, so the buttons match the
        // current state even if no broadcast ever arrives.
        this.updateView();
        AppUtils.registerCallReceiver(this.refreshReceiver);
    }
}
