/*
 * Shows one incident passed in the arguments. onCreateView inflates the modal view and fills the
 * details through IncidentDetailsSection and the drop-off through CallAddressesPanel. It then
 * captions the call-type icon and wires the close and show-on-map buttons. Touching the view, and
 * destroying the dialog, both stop any alert sound playing through SoundPlayer. Show-on-map passes
 * the incident's map point to MonitorActivity and then closes the dialog.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.MonitorActivity;
import com.torreren.mobile.ui_components.BorderedLayout;
import com.torreren.mobile.ui_components.modal.MdtModalView;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.EntityUtil;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.incidents.IncidentType;
import com.pelrilio.torreren.model.entities.misc.EventPermissions;

import app.alerts.SoundPlayer;
import app.callinfo.CallAddressesPanel;
import app.callinfo.IncidentDetailsSection;
import app.map.cluster.IconResolver;
import app.settings.AppSettings;

public class IncidentInfoDialog extends BaseDialogFragment {

    public static final int DEFAULT_FLAGS = 0;

    public IncidentDetailsSection presenter;
    public Incident incident;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold a serializable Incident under the Incident class name;
        // everything below reads this field.
        this.incident = (Incident) getArguments().getSerializable(Incident.class.getName());
        boolean aacPending = getArguments().getBoolean("PENDING_KEY", false);

        MdtModalView v = (MdtModalView) inflater.inflate(R.layout.dialog_incident_info, null);
        BorderedLayout pickupBorder = (BorderedLayout) v.findViewById(R.id.call_info_pickup_border);
        pickupBorder.setBorders(true, true, true, false);
        BorderedLayout dropoffBorder = (BorderedLayout) v.findViewById(R.id.call_info_dropoff_border);
        dropoffBorder.setBorders(true, true, true, true);
        BorderedLayout detailsBorder = (BorderedLayout) v.findViewById(R.id.call_info_details_border);
        detailsBorder.setBorders(false, false, false, false);

        // Any touch inside the modal silences the alert sound while the dialog stays open.
        v.setTouchListener(new MdtModalView.TouchListener() {
            @Override
            public void onTouch() {
                SoundPlayer.getInstance().stopPlayback();
            }
        });

        final EventPermissions permissions = MdtApplication.getEventPermissions();
        presenter = new IncidentDetailsSection();
        // The section is bound to the view and permissions before showIncident fills it.
        presenter.bind(v, permissions);
        presenter.showIncident(incident);

        CallAddressesPanel addresses = new CallAddressesPanel();
        // Set before bind and showDropoff run, so the panel is configured before it is filled.
        addresses.allowDropoffSelection = false;
        addresses.bind(v, this);
        addresses.showDropoff(incident);

        Button dismissButton = (Button) v.findViewById(R.id.close_button);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ImageView callTypeIcon = (ImageView) v.findViewById(R.id.new_call_dialog_call_type_icon);
        IconResolver.loadIconInto(incident, callTypeIcon);

        // caption for the call type icon
        String callTypeFriendly = null;
        // The type is looked up by the incident's event type id; when it isn't found the caption
        // stays null and both caption and icon are hidden below.
        final IncidentType incidentType = MdtApplication.instance.component.fleet.getIncidentType(incident.getEventTypeId());
        if (incidentType != null) {
            callTypeFriendly = EntityUtil.printFriendlyField(incidentType.getName());
        }

        TextView callTypeText = (TextView) v.findViewById(R.id.new_call_dialog_call_type);
        // isEmpty is true for null and for "", so an unknown type and a blank name both hide the
        // icon together with its caption.
        if (TextUtils.isEmpty(callTypeFriendly)) {
            callTypeText.setVisibility(View.GONE);
            callTypeIcon.setVisibility(View.GONE);
        }
        else {
            callTypeText.setText(callTypeFriendly);
            callTypeText.setVisibility(View.VISIBLE);
            callTypeIcon.setVisibility(View.VISIBLE);
        }

        Button showOnMap = (Button) v.findViewById(R.id.show_on_map_button);
        showOnMap.setOnClickListener(showOnMapListener);

        // hide show on map if the coordinates are invalid or the session doesn't allow it
        if (!MapPoint.isValid(incident.getMapPoint())
                || !((AppSettings) MdtApplication.instance.component.remote).session.hasMonitorAccess()) {
            // Hidden when either the point is invalid or the session lacks monitor access; the
            // else sets VISIBLE explicitly rather than relying on the layout default.
            showOnMap.setVisibility(View.GONE);
        }
        else {
            showOnMap.setVisibility(View.VISIBLE);
        }
        return v;
    }

    @Override
    public void onDestroy() {
        // stop the sound when the user dismisses the dialog
        SoundPlayer.getInstance().stopPlayback();

        // super.onDestroy also removes this dialog from the dialog queue under "newCallDialog".
        super.onDestroy();
    }

    /**
     * Reads incident at click time, so it uses the value set in onCreateView; the hosting activity
     * must be a MonitorActivity or the cast throws.
     */
    public final View.OnClickListener showOnMapListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final MonitorActivity activity = (MonitorActivity) getActivity();
            activity.focusMapPoint(incident.getMapPoint());

            dismiss();
        }
    };

    @Override
    public String getLabel() {
        // Key under which BaseDialogFragment.onDestroy removes this dialog from the dialog queue.
        return "newCallDialog";
    }
}
