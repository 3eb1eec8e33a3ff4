/*
 * Hosts the call info panel and coordinates a status bar ticker, incident details, the address
 * panel, the timestamp panel and an emergency button. onCreate builds the helpers, and
 * onCreateView inflates the layout and binds each helper to it. onResume registers two receivers
 * and refreshes, and onPause unregisters both. refresh shows the active call, else the base post,
 * else defaults. The history broadcast instead shows one cached call chosen by its id. The
 * emergency button sends a request whose callback reports the result in a toast on the UI thread.
 */
package app.callinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.ui_components.TouchHoldButton;
import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.misc.EventPermissions;

import app.model.base.BaseRecord;
import app.fleet.request.FleetDataRequest;
import app.net.messaging.EmergencyMessageRequest;
import app.settings.AppSettings;
import app.settings.SessionPrefs;
import app.util2.AppUtils;
import app.net.chain.ChainableCallback;
import app.dispatch.CallState;
import app.ui.monitor.panel.VisibilityFragment;

public class CallInfoFragment
		extends VisibilityFragment {


	/**
	 * The ticker, details and address helpers are created in onCreate. actionSection is created in
	 * onCreateView because it needs the inflated root view.
	 */
	public StatusBarController ticker;
	public IncidentDetailsSection detailsSection;
	public CallAddressesPanel addressSection;
	public CallTimestampPanel actionSection;
    public TouchHoldButton emergencyButton;

    /**
     * This is the component's controller. The emergency request takes its config and the company,
     * user and vehicle ids from it.
     */
    public FleetDataRequest emergencyService;

	public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	/**
	 * This listens for the local "BROADCAST_SHOW_HISTORY" broadcast. A missing EXTRA_CALL_ID
	 * defaults to -1 and falls back to refresh; any other id shows that call from the cache in
	 * place of the active call.
	 */
	public final BroadcastReceiver callReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int callId = intent.getIntExtra("EXTRA_CALL_ID", -1);
			if (callId == -1) {
				refresh();
			} else {
				// settings is assigned an AppSettings in onCreate, so this cast holds.
				String userName = ((AppSettings) settings).session.getUserName();
				String companyName = ((AppSettings) settings).session.getCompanyName();
				Call call = MdtApplication.instance.component.storage.callCache.findCall(userName, companyName, callId);

				detailsSection.showIncident(call.getIncident());
				addressSection.showDropoff(call.getIncident());
				// Rows are reset before this call's timestamps and odometer are applied.
				actionSection.resetRows();
				actionSection.applyTimestamps(call);
				actionSection.applyOdometer(call);
			}
		}
	};

	/**
	 * Each branch resets the timestamp rows, and only the active-call branch applies values to
	 * them. With no call but a base post, details are cleared and the post fills the pickup slot.
	 * The ticker refreshes in every case.
	 */
	public final void refresh() {
		CallState state = MdtApplication.instance.mdtState;

		if (state.hasActiveCall()) {
			Call call = state.activeCall;
			detailsSection.showIncident(call.getIncident());
			addressSection.showDropoff(call.getIncident());
			actionSection.resetRows();
			actionSection.applyTimestamps(call);
			actionSection.applyOdometer(call);
		} else if (state.basePost != null) {
			detailsSection.clear();
			addressSection.showPost(state.basePost);
			actionSection.resetRows();
		} else {
			detailsSection.clear();
			addressSection.showDefaults();
			actionSection.resetRows();
		}

		ticker.refresh();
	}

	/**
	 * This is declared as BaseRecord but assigned an AppSettings in onCreate, and callers cast it
	 * back to reach the session.
	 */
	public BaseRecord settings;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        emergencyService = MdtApplication.instance.component.controller;
		ticker = new StatusBarController(MdtApplication.instance.component.preferences);
		detailsSection = new IncidentDetailsSection();
		addressSection = new CallAddressesPanel();
		settings = (AppSettings) MdtApplication.instance.component.remote;
	}

	@Override
	public synchronized View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Permissions decide the run number and nature modes inside detailsSection.bind.
		EventPermissions permissions = MdtApplication.getEventPermissions();
		View rootView = inflater.inflate(R.layout.call_info_panel, container, false);

		ticker.bind(rootView, savedInstanceState);
		detailsSection.bind(rootView, permissions);
		// The address panel takes this fragment to get its context and host activity.
		addressSection.bind(rootView, this);

		actionSection = new CallTimestampPanel(rootView);
		// The panel is bound to whatever call is active when the view is created.
		actionSection.bindCall(MdtApplication.instance.mdtState.activeCall);

        emergencyButton = (TouchHoldButton)rootView.findViewById(R.id.emergency_button);
        emergencyButton.idleTextId = R.string.emergency;
        emergencyButton.holdTextId = R.string.emergency_hold;
        emergencyButton.setText(R.string.emergency);
        emergencyButton.setOnClickListener(emergencyClickListener);
		View footer = rootView.findViewById(R.id.call_info_footer);
		// The footer holding the emergency button is hidden only when the preference is explicitly
		// false, because a missing preference defaults to true.
		boolean showEmergencyButton =  ((SessionPrefs) ((AppSettings) settings).session).prefs.getBoolean("show_emergency_button",true);
		if (!showEmergencyButton){
			footer.setVisibility(View.GONE);
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// This removes the ticker's pending tick and drops its view reference, so ticks stop
		// touching the destroyed view.
		StatusTicker timer = ticker.ticker;
		timer.handler.removeCallbacks(timer.tickRunnable);
		timer.timeView = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// These pair with the registrations in onResume, so broadcasts are not handled while the
		// fragment is paused.
		AppUtils.unregisterReceiver(refreshReceiver);
		AppUtils.unregisterReceiver(callReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();

		AppUtils.registerCallReceiver(refreshReceiver);
		AppUtils.localBroadcastManager.registerReceiver(
				callReceiver,
				new IntentFilter("BROADCAST_SHOW_HISTORY"));

		// Refreshing on resume picks up any state change made while the receivers were
		// unregistered.
		refresh();
	}

    public final View.OnClickListener emergencyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FleetDataRequest service = emergencyService;
            EmergencyMessageRequest request = new EmergencyMessageRequest(service.config);
            // The company id goes into userId and the user id goes into subUserId.
            request.userId = String.valueOf(service.response.companyId);
            request.subUserId = String.valueOf(service.response.userId);
            request.vehicleId = String.valueOf(service.response.vehicleId);
            // The callback is chained last, after any callbacks the request already holds.
            request.chainResponseCallbackLast(emergencyCallback, null);
            request.execute();
        }
    };

    /**
     * The results are posted to the UI thread, and they are dropped when the activity is gone or
     * finishing. Only a failure enables the emergency button again.
     */
    public final ChainableCallback emergencyCallback = new ChainableCallback() {


        @Override
        public void _onError(Exception exception) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), getString(R.string.emergency_failure), Toast.LENGTH_LONG).show();
                        emergencyButton.setEnabled(true);
                    }
                });
            }
        }

        @Override
        public void _onResponse(Object response) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), getString(R.string.emergency_success), Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    };


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These are saved only when a ticker exists. onCreateView passes the saved bundle back to
		// ticker.bind.
		if (ticker.ticker != null) {
			outState.putLong("TICKER_TIME", ticker.ticker.startTime);
			outState.putSerializable("TICKER_STATUS", ticker.currentStatus);
		}
	}
}
