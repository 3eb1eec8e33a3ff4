/*
 * Reports the vehicle's position to the server while the remote location-feed setting is on.
 * refresh() reads the settings from the application component and then either starts tracking
 * (building and connecting a client), stops it, or re-registers updates with a new interval.
 * onConnected subscribes locationListener using the interval stored by refresh(), and each fix
 * becomes an UpdateVehiclePositionRequest carrying a LocationSnapshot. The fields started,
 * interval and appContainer tie refresh(), stop() and the callbacks together, so refresh() must
 * run before any fix arrives.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import com.torreren.mobile.MdtApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.pelrilio.fe_android_fleet_library.android.TorrerenApplication;

import app.fleet.request.FleetDataRequest;
import app.net.chain.ChainableCallback;
import app.network.vehicles.UpdateVehiclePositionRequest;
import app.settings.AppSettings;
import app.util2.LocationSnapshot;

public class LocationTracker {

    public Context context;

    public GoogleApiClient      apiClient;
    /**
     * Assigned on each refresh() that gets past the Play services check; locationListener reads
     * config and response.vehicleId from it.
     */
    public FleetDataRequest    appContainer;

    public boolean          started  = false;
    /**
     * In milliseconds; it is -1 until the first start copies the setting into it.
     */
    public long             interval = -1L;

    //**********************************************************************************************
    // Constructor.

    public LocationTracker(Context context) {
        this.context = context;
    }

    //**********************************************************************************************
    // Update location settings.

    public LocationTracker refresh() {
        // verify that google play services are available to use
        boolean available = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;

        // Without Play services the tracker keeps its current state.
        if (available == false)
            return this;

        // grab app container and app settings
        TorrerenApplication app = (TorrerenApplication)context.getApplicationContext();
        // The application object must be this type, or the cast throws ClassCastException.
        MdtApplication container = (MdtApplication)app;

        appContainer = container.component.controller;

        AppSettings settings = (AppSettings)container.component.remote;

        // if location update interval changed or updateing setting changed, then react
        long  newInterval = settings.getLocationInterval() * 1000;
        // newInterval turns the setting from seconds into milliseconds, so a setting of 30 gives
        // 30000 ms.
        boolean updating  = settings.isLocationFeedActive();

        // There are three cases: not started and feed on starts tracking; started and feed off
        // stops it; started with a changed interval on a connected client re-registers. Every
        // other combination leaves the tracker as it is.
        if (started == false && updating == true) {
            interval = newInterval;

            apiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(connectionCallbacks)
                    .addOnConnectionFailedListener(connectionFailedListener)
                    .build();

            apiClient.connect();

            // This is set as soon as the connection is requested, not when it succeeds. An
            // interval change that arrives while the client is still connecting fails the
            // isConnected() test below, leaves interval unchanged, and is applied by a later
            // refresh().
            started = true;
        }
        else if (started == true && updating == false) {
            // stop if tracking has been disabled
            stop();
        }
        else if (started == true && interval != newInterval && apiClient != null && apiClient.isConnected()) {
            interval = newInterval;

            // update tracking interval on the fly, if changed
            LocationRequest request = new LocationRequest()
                    .setInterval(newInterval)
                    .setFastestInterval(newInterval)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            // Removing the old request first means the listener is registered once, with only the
            // new interval.
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, locationListener);
        }

        return this;
    }

    //**********************************************************************************************
    // Stop updates.

    public void stop() {
        // Calling stop() twice, or before any start, does nothing.
        if (started == false)
            return;

        // started is cleared even when there is no client, so the next refresh() with the feed on
        // builds a fresh client.
        started = false;

        if (apiClient == null)
            return;

        // Updates can only be removed from a connected client; disconnect() runs either way to
        // cancel a connection still in progress.
        if (apiClient.isConnected())
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);

        apiClient.disconnect();
    }

    //**********************************************************************************************
    // Connection callbacks.

    public final GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle bundle) {
            // Runs after each successful connect and uses the interval refresh() stored before it
            // called connect().
            LocationRequest request = new LocationRequest()
                    .setInterval(interval)
                    .setFastestInterval(interval)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, locationListener);
        }

        @Override
        public void onConnectionSuspended(int i) { }
    };

    public final ChainableCallback<String> responseCallback = new ChainableCallback<String>() {
        @Override
        public void _onResponse(String body) {

        }

        @Override
        public void _onError(Exception e) {

        }
    };

    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // One request is sent per fix. It depends on appContainer, which refresh() has set.
            UpdateVehiclePositionRequest request = new UpdateVehiclePositionRequest(appContainer.config);

            request.vehicleId = appContainer.response.vehicleId;
            request.location  = new LocationSnapshot(location);

            request.chainResponseCallbackLast(responseCallback, null);
            request.execute();
        }
    };

    public final GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            // started is cleared after a failure, so the next refresh() rebuilds the client.
            started = false;
            Toast.makeText(context, connectionResult.toString(), Toast.LENGTH_LONG).show();
        }
    };
}
