/*
 * Drives the dispatcher's periodic network refresh. start() takes the services and settings from
 * the application component, and schedulePollers() registers RetryingCallback wrappers. When the
 * session has monitor access, schedulePollers() also starts periodic incident and vehicle list
 * polls, and stop() tears them all down. Polls report through incidentCallback, which marks the
 * network up and broadcasts an update, or through onError, which turns a 401 into a kick
 * broadcast. The partner companies response reaches partnerCompaniesCallback, which starts two
 * more periodic partner polls only when the fleet has partners, and a settings broadcast
 * reschedules everything when the refresh interval changes.
 */
package app.dispatch2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;

import app.fleet.request.FleetDataRequest;
import app.fleet.requests.IncidentsRequest;
import app.fleet.requests.PartnerCompaniesRequest;
import app.fleet.requests.PartnerIncidentsRequest;
import app.fleet.requests.PartnerVehiclesRequest;
import app.fleet.requests.VehicleListRequest;
import app.net.chain.ChainableCallback;
import app.net.json.JsonArrayConverter;
import app.network.vehicles.FacilitiesRequest;
import app.network.vehicles.LandmarksRequest;
import app.network.vehicles.PostsRequest;
import app.request.PeriodicTask;
import app.request.RetryingCallback;
import app.session.FleetSession;
import app.settings.AppSettings;
import app.util2.AppUtils;

import com.android.volley.AuthFailureError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Dispatcher app controller object responsible for the orchestration of network calls. Relies on
 * polling to refresh data periodically.
 */
public class BaseController {

    /**
     * Created and started only when pollingEnabled is true; otherwise they stay null, which is why
     * cancelPollers null-checks each one.
     */
    public PeriodicTask incidentListPoller;
    public PeriodicTask vehicleListPoller;
    /**
     * Partner pollers are assigned only inside partnerCompaniesCallback, after a partner companies
     * response arrives and the fleet reports partners.
     */
    public PeriodicTask partnerVehiclePoller;
    public PeriodicTask partnerIncidentPoller;
    public PartnerCompaniesRequest partnerCompaniesRequest;

    /**
     * Filled by schedulePollers; cancelPollers flags each entry as cancelled and empties the list,
     * so every reschedule starts from an empty list.
     */
    public List<RetryingCallback> subscriptions = new ArrayList<>();

    public FleetDataRequest services;

    public AppSettings session;
    /**
     * Last refresh interval seen by settingsReceiver; it starts at 0 and start() never sets it.
     */
    public long refreshInterval;
    /**
     * Taken from monitor access in start(); when false only the facilities request is registered
     * and settingsReceiver ignores every broadcast.
     */
    public boolean pollingEnabled;

    public void start() {
        // Must run before schedulePollers, which reads services.config, services.fleet,
        // services.response and session.
        FleetSession fleetSession = MdtApplication.instance.component;
        this.services = fleetSession.controller;
        this.session = (AppSettings)fleetSession.remote;

        this.pollingEnabled = session.session.hasMonitorAccess();

        schedulePollers();
        // The receiver is registered after the first schedule, so only later settings broadcasts
        // cause reschedules; stop() unregisters it.
        AppUtils.localBroadcastManager.registerReceiver(settingsReceiver, new IntentFilter("BROADCAST_SETTINGS_UPDATED"));
    }

    public void stop() {
        cancelPollers();
        AppUtils.unregisterReceiver(settingsReceiver);

    }

    /**
     * Marks each retrying request cancelled before clearing the list. The partner pollers are
     * stopped here too, because they are created later by partnerCompaniesCallback.
     */
    public final void cancelPollers() {
        for(RetryingCallback subscription : subscriptions) {
            subscription.cancelled = true;
        }
        subscriptions.clear();
        if(partnerCompaniesRequest != null) partnerCompaniesRequest.clearChaining();
        if(incidentListPoller  != null) incidentListPoller.stop();
        if(vehicleListPoller   != null) vehicleListPoller.stop();
        if(partnerVehiclePoller != null) partnerVehiclePoller.stop();
        if(partnerIncidentPoller != null) partnerIncidentPoller.stop();
    }

    public final void schedulePollers() {
        // Cancelling first means a second call, as settingsReceiver makes, stops the previous
        // periodic tasks before new ones replace the fields.
        cancelPollers();
        FacilitiesRequest request = new FacilitiesRequest(services.config, services.fleet);
        // The facilities request is registered whatever the access level, before the
        // pollingEnabled check.
        subscriptions.add(new RetryingCallback(request, pollerListener));

        if(pollingEnabled) {
            IncidentsRequest incidents = new IncidentsRequest(services.config, services.fleet, services.response.supervisorPermissions);
            incidents.chainResponseCallbackLast(incidentCallback, JsonArrayConverter.INSTANCE);
            // The interval is read from session at scheduling time, so a changed value takes
            // effect only when settingsReceiver reschedules.
            incidentListPoller = new PeriodicTask(incidents, session.getRefreshInterval());
            incidentListPoller.start();

            VehicleListRequest vehicles = new VehicleListRequest(services.config, services.fleet);
            // Vehicle list results go through the same incidentCallback as incidents, so both
            // polls send the same update broadcast.
            vehicles.chainResponseCallbackLast(incidentCallback, JsonArrayConverter.INSTANCE);
            vehicleListPoller = new PeriodicTask(vehicles, session.getRefreshInterval());
            vehicleListPoller.start();

            PostsRequest posts = new PostsRequest(services.config, services.fleet);
            subscriptions.add(new RetryingCallback(posts, pollerListener));

            LandmarksRequest landmarks = new LandmarksRequest(services.config, services.fleet);
            subscriptions.add(new RetryingCallback(landmarks, pollerListener));

            partnerCompaniesRequest = new PartnerCompaniesRequest(services.config, services.fleet);
            // The partner companies response drives partnerCompaniesCallback, which starts the partner
            // pollers.
            partnerCompaniesRequest.chainResponseCallbackLast(partnerCompaniesCallback, JsonArrayConverter.INSTANCE);
            subscriptions.add(new RetryingCallback(partnerCompaniesRequest, pollerListener));
        }
    }

    public final BroadcastReceiver settingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // refreshInterval holds the last poll interval seen. Rescheduling happens when the interval
            // changed or is not positive: 30000 then 30000 is skipped, 30000 then 60000
            // reschedules. Because refreshInterval starts at 0, the first broadcast always reschedules.
            if(!pollingEnabled) return;
            long oldValue = refreshInterval;
            refreshInterval = session.getRefreshInterval();

            if(refreshInterval > 0 && oldValue == refreshInterval) return;
            schedulePollers();
        }
    };

    /**
     * One retry listener shared by every RetryingCallback created in schedulePollers, bound to
     * this controller.
     */
    public final RetryingCallback.RetryListener pollerListener = new RetryHost.DataBinding(this);

    public ChainableCallback<JSONArray> incidentCallback =
            new ChainableCallback<JSONArray>() {

                @Override
                public void _onError(Exception e) {
                    BaseController.this.onError(e);
                }

                @Override
                public void _onResponse(JSONArray response) {
                    // The JSON is not read here; a successful poll only marks the network up and
                    // tells listeners to reload vehicles and incidents.
                    AppUtils.sendNetworkStatus(true);
                    AppUtils.localBroadcastManager.sendBroadcast(new Intent("BROADCAST_VEHICLE_INCIDENT_UPDATE"));
                }
            };

    public void onError(Exception e) {
        // The network is reported down for every error except an AuthFailureError whose status is
        // 403, and only 401 triggers the kick broadcast with an MDT or monitor message.
        if(!(e instanceof AuthFailureError) || ((AuthFailureError)e).networkResponse.statusCode != 403)
            AppUtils.sendNetworkStatus(false);

        if(e instanceof AuthFailureError) {
            AuthFailureError responseException = (AuthFailureError) e;
            if (responseException.networkResponse.statusCode == 401) {
                MdtApplication app = MdtApplication.instance;
                // The message depends on MDT access: a session without it gets
                // bad_auth_token_monitor, one with it gets bad_auth_token_mdt.
                int messageId = ((AppSettings) app.component.remote).session.hasMdtAccess()
                        ? R.string.bad_auth_token_mdt
                        : R.string.bad_auth_token_monitor;
                String message = app.getString(messageId);
                AppUtils.sendKickBroadcast(app.getString(R.string.bad_auth_token_header), message, true);
            }
        }
    }

    public final ChainableCallback<JSONArray> partnerCompaniesCallback
            = new ChainableCallback<JSONArray>() {
                // Errors are ignored; partner pollers can only be started from _onResponse below.
                @Override
                public void _onError(Exception e) {

                }

                @Override
                public void _onResponse(JSONArray response) {
                    // The response array itself is not read; whether partner pollers start depends
                    // only on the fleet's hasPartners().
                    if(MdtApplication.instance.component.fleet.hasPartners()) {
                        // Both partner pollers share one interval, read when the response arrives.
                        int interval = session.getRefreshInterval();
                        PartnerVehiclesRequest locate = new PartnerVehiclesRequest(services.config, services.fleet);
                        locate.chainResponseCallbackLast(incidentCallback, JsonArrayConverter.INSTANCE);
                        partnerVehiclePoller = new PeriodicTask(locate, interval);
                        partnerVehiclePoller.start();

                        PartnerIncidentsRequest partners = new PartnerIncidentsRequest(services.config, services.fleet, services.response.supervisorPermissions);
                        partners.chainResponseCallbackLast(incidentCallback, JsonArrayConverter.INSTANCE);
                        partnerIncidentPoller = new PeriodicTask(partners, interval);
                        partnerIncidentPoller.start();
                    }
                }
            };
}
