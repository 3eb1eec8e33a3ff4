/*
 * Shows a completed call's pickup, dropoff and timestamp details in a modal that back and outside
 * touches can't close, and on submit saves the typed notes with the call and reports the outcome
 * to the host. newInstance logs a display action and packs the call, mode and cancellation reason
 * into the arguments, and onCreateView reads them back and binds the views. The complete listener
 * dismisses the dialog, runs submitCompletion, sends a result bundle and a broadcast, then reads
 * and clears any stop stored for the current user in the preferences. Mode 4 shows the details
 * with a close button and no notes field.
 */
package app.dialog;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.callinfo.CallTimestampPanel;
import app.dispatch.CallState;
import app.cache.tables.CallCache;
import app.fleet.requests.ClientActionLogRequest;
import app.prefs.AppPreferences;
import app.session.FleetSession;
import app.settings.AppSettings;
import app.stop.StopInfo;
import app.util2.AppUtils;
import app.util2.ServerClock;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.ui_components.BorderedLayout;
import com.torreren.mobile.ui_components.modal.MdtModalView;
import com.pelrilio.torreren.model.entities.EntityUtil;
import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.incidents.Incident;

public class CallCompletedDialog extends BaseDialogFragment {

    public Call call;
    public CallTimestampPanel presenter;

    /**
     * Sends the DISPLAY_INCIDENT_INFORMATION client action log with the incident id each time this
     * is called, before the dialog exists, so the log goes out even if the dialog is never shown.
     * The call is stored under the Call class name and the mode under the Integer class name, the
     * same keys onCreateView reads.
     */
    public static CallCompletedDialog newInstance(Call call, int mode, String cancellationReason) {
        ClientActionLogRequest request = MdtApplication.instance.component.controller.buildRequest();
        request.uiItemAction = "DISPLAY_INCIDENT_INFORMATION";
        request.uiItemId = call.getIncident().getId();
        request.execute();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Call.class.getName(), call);
        bundle.putInt(Integer.class.getName(), mode);
        bundle.putString("CANCELLATION_REASON", cancellationReason);
        CallCompletedDialog dialog = new CallCompletedDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * With cancelable off and outside touches ignored, the dialog closes through its button
     * listeners.
     */
    @Override
    public void configureWindow() {
        super.configureWindow();
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * 4 selects the view-only layout; any other value is passed to host.onResult as the result
     * code.
     */
    public int mode;
    public EditText notesField;
    public String cancellationReason;

    /**
     * Copies the notes into the incident before saving, so the cached call carries them. The call
     * is saved under the current user and company names.
     */
    public final void submitCompletion() {
        Incident incident = call.getIncident();
        // notesField is null until onCreateView has run, and then the incident keeps its existing
        // comments.
        if (notesField != null) {
            incident.setMdtComments(notesField.getText().toString());
        }
        MdtApplication app = MdtApplication.instance;
        FleetSession component = app.component;
        CallCache callCache = component.storage.callCache;
        AppSettings appSettings = (AppSettings) component.remote;
        String userName = appSettings.session.getUserName();
        String companyName = appSettings.session.getCompanyName();
        callCache.saveCall(call, userName, companyName);
        CallState mdtState = app.mdtState;
        // The shared active call is replaced and a pending update sent only when its incident id
        // matches this call's; otherwise the cache save is the only effect.
        if (mdtState.hasActiveCall() && mdtState.activeCall.getIncident().getId() == call.getIncident().getId()) {
            mdtState.activeCall = call;
            AppUtils.sendPendingCallUpdate();
        }
    }

    public MdtModalView modalView;
    /**
     * The steps run in a fixed order: save first, then report to the host, then broadcast, then
     * handle the stored stop.
     */
    public final View.OnClickListener completeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The user name read here builds the stop preference keys further down, e.g.
            // "stop_event_id_" plus that name.
            dismiss();
            String userName = ((AppSettings) MdtApplication.instance.component.remote).session.getUserName();
            submitCompletion();
            Bundle bundle = new Bundle();
            // The result carries the incident id, the notes text and the server clock time; the
            // cancellation reason is added only when newInstance was given one.
            bundle.putInt("RESULT_EXTRA_CALL_ID", call.getIncident().getId());
            bundle.putString("RESULT_EXTRA_TEXT", notesField.getText().toString());
            bundle.putLong("RESULT_EXTRA_TIME", ServerClock.instance.now());
            if (cancellationReason != null) {
                bundle.putString("CANCELLATION_REASON", cancellationReason);
            }
            host.onResult("call_completed_dialog", mode, bundle);
            AppUtils.sendCallBroadcast();
            new AppPreferences(getActivity()).holder.getClass();
            // Integer.MAX_VALUE means no stop is stored for this user.
            int stopEventId = AppPreferences.prefs.getInt("stop_event_id_" + userName, Integer.MAX_VALUE);
            // A stored id other than Integer.MAX_VALUE is read together with its description,
            // latitude and longitude (defaults "", 1000.0F, 1000.0F), and the id is reset to
            // Integer.MAX_VALUE with commit, so each stored stop is consumed once.
            StopInfo stopInfo = null;
            if (stopEventId != Integer.MAX_VALUE) {
                String description = AppPreferences.prefs.getString("stop_description_" + userName, "");
                float latitude = AppPreferences.prefs.getFloat("stop_latitude_" + userName, 1000.0F);
                float longitude = AppPreferences.prefs.getFloat("stop_longitude_" + userName, 1000.0F);
                SharedPreferences.Editor editor = AppPreferences.editor;
                editor.putInt("stop_event_id_" + userName, Integer.MAX_VALUE).commit();
                stopInfo = new StopInfo(stopEventId, description, latitude, longitude);
            }

            // A StopDialog is shown only when the stored id equals Integer.MIN_VALUE; any other
            // stored id is cleared without showing a dialog.
            if (stopInfo != null && stopInfo.eventId == Integer.MIN_VALUE) {
                int num = StopDialog.DEFAULT_FLAGS;
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable(StopInfo.class.getName(), stopInfo);
                StopDialog stopDialog = new StopDialog();
                stopDialog.setArguments(bundle2);
                stopDialog.show(getFragmentManager(), "StopDialog");
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments come from newInstance with the same keys; a dialog built any other way has no
        // arguments, so getArguments() returns null here.
        call = (Call) getArguments().getSerializable(Call.class.getName());
        mode = getArguments().getInt(Integer.class.getName());
        cancellationReason = getArguments().getString("CANCELLATION_REASON");
        modalView = (MdtModalView) inflater.inflate(R.layout.dialog_call_completed, null);
        notesField = (EditText) modalView.findViewById(R.id.dialog_call_completed_notes);
        Button button = (Button) modalView.findViewById(R.id.dialog_call_completed_submit);
        BorderedLayout pickupBorder = (BorderedLayout) modalView.findViewById(R.id.call_info_pickup_border);
        // Each BorderedLayout gets four flags, so the pickup, dropoff and timestamp sections show
        // different edges.
        pickupBorder.setBorders(true, true, true, false);
        BorderedLayout dropoffBorder = (BorderedLayout) modalView.findViewById(R.id.call_info_dropoff_border);
        dropoffBorder.setBorders(true, true, true, true);
        BorderedLayout timeStampBorder = (BorderedLayout) modalView.findViewById(R.id.call_info_timestamps_border);
        timeStampBorder.setBorders(false, false, false, false);
        Incident incident = call.getIncident();

        TextView addressView = (TextView) modalView.findViewById(R.id.call_info_pickup_address);
        // An empty pickup address leaves the layout's default text and colour in place; otherwise
        // the address is shown in dark grey.
        if (!EntityUtil.fieldEmpty(incident.getPickupAddress())) {
            addressView.setText(incident.getPickupAddress());
            addressView.setTextColor(Color.DKGRAY);
        }

        // When a pickup facility is set, the header reads the header string plus a space and the
        // facility name, and the navigation image is hidden.
        if(!EntityUtil.fieldEmpty(incident.getPickupFacility())) {
            TextView facilityView = (TextView) modalView.findViewById(R.id.call_info_pickup_header);
            facilityView.setText(getActivity().getString(R.string.call_info_pickup_header) + " " + incident.getPickupFacility());
            modalView.findViewById(R.id.call_info_pickup_navigation_image).setVisibility(View.GONE);
        }

        incident = call.getIncident();

        addressView = (TextView) modalView.findViewById(R.id.call_info_dropoff_address);
        if (!EntityUtil.fieldEmpty(incident.getDropoffAddress())) {
            addressView.setText(incident.getDropoffAddress());
            addressView.setTextColor(Color.DKGRAY);
        }

        // The dropoff side follows the same rules as the pickup side, on its own views.
        if(!EntityUtil.fieldEmpty(incident.getDropoffFacility())) {
            TextView facilityView = (TextView) modalView.findViewById(R.id.call_info_dropoff_header);
            facilityView.setText(getActivity().getString(R.string.call_info_dropoff_header) + " " + incident.getDropoffFacility());
            modalView.findViewById(R.id.call_info_dropoff_navigation_image).setVisibility(View.GONE);
        }

        // The panel fills the timestamp rows from the call and is kept so updateUnits can add
        // odometer values later.
        presenter = new CallTimestampPanel(modalView);
        presenter.bindCall(call);

        // mode 4 only shows the details, with a close button instead of submit
        if (mode == 4) {
            notesField.setVisibility(View.INVISIBLE);
            button.setText(R.string.close);
            button.setOnClickListener(closeListener);
            modalView.findViewById(R.id.dialog_call_completed_message_text).setVisibility(View.GONE);
        } else {
            button.setOnClickListener(completeListener);
        }
        return modalView;
    }

    /**
     * Shows the call's odometer readings in the rows once the view is built.
     */
    public void updateUnits() {
        // Before onCreateView the presenter is null and this call does nothing.
        if (presenter != null) {
            presenter.applyOdometer(call);
        }
    }

    /**
     * Closing only dismisses: nothing is saved and no result reaches the host.
     */
    public final View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    @Override
    public String getLabel() {
        // The same string is used as the result tag in completeListener.
        return "call_completed_dialog";
    }
}
