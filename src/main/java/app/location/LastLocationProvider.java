/*
 * Supplies a location listener with device fixes through Google Play services' fused location API.
 * requestLocation() warns by toast when GPS or both providers are off, hands over the last known
 * fix if the client is connected and the fix is under two minutes old, and otherwise starts
 * connecting. Once connected, onConnected subscribes the same listener to one-minute high-accuracy
 * updates, so the listener gets both the cached fix and later live fixes. providersWarned is the
 * shared state that stops repeat warnings.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import com.torreren.mobile.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LastLocationProvider {

    /**
     * Built in the constructor but not connected there; requestLocation() is what first calls
     * connect().
     */
    public GoogleApiClient client;
    public LocationListener listener;
    public Context          context;

    /**
     * Set only when a warning toast is shown, so while it stays false every requestLocation()
     * checks the providers again.
     */
    public boolean providersWarned = false;

    //**********************************************************************************************
    // Constructor.

    public LastLocationProvider(Context context, LocationListener listener) {
        this.listener = listener;
        this.context  = context;
        this.client   = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(connectionFailedListener)
                .build();
    }

    //**********************************************************************************************
    // Attempt to get location immediately.

    public void requestLocation() {
        if (providersWarned == false) {
            // see if location providers are on, if not, prompt to turn them on
            LocationManager manager     = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
            boolean         gpsEnabled  = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean         netEnabled  = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // If both providers are off, the general message is shown. If only GPS is off, the GPS
            // message is shown. If only the network provider is off, nothing is shown and the flag
            // stays false.
            if (gpsEnabled == false && netEnabled == false) {
                Toast.makeText(context, R.string.location_disabled, Toast.LENGTH_LONG).show();

                providersWarned = true;
            }
            else if (gpsEnabled == false) {
                Toast.makeText(context, R.string.gps_disabled, Toast.LENGTH_LONG).show();

                providersWarned = true;
            }
        }

        // check if location provider connection is connected, if so try to get last location which is fast on google play services
        if (client.isConnected() == true) {
            // The age limit is 1000 * 120 = 120000 ms, so a 90 s old fix is delivered and a 150 s
            // old one is dropped without notice. On a first call the client is not yet connected,
            // so nothing is delivered and the connect below starts; fixes then arrive through
            // onConnected's update request.
            Location location = LocationServices.FusedLocationApi.getLastLocation(client);

            // if we get a last location, and it's not older than 2 minutes, notify listener
            if (location != null && System.currentTimeMillis() - location.getTime() < 1000 * 120)
                listener.onLocationChanged(location);
        }

        // if the client is not connected, connect it now
        if (client.isConnected() == false && client.isConnecting() == false)
            client.connect();
    }

    //**********************************************************************************************
    // Connection callbacks.

    public final GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle bundle) {
            // Both intervals are 1000 * 60 = 60000 ms, so the listener gets about one fix a
            // minute.
            LocationRequest request = new LocationRequest()
                    .setInterval(1000 * 60)
                    .setFastestInterval(1000 * 60)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationServices.FusedLocationApi.requestLocationUpdates(client, request, listener);
        }

        @Override
        public void onConnectionSuspended(int i) { }
    };

    public final GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            // No retry happens here, but the next requestLocation() calls connect() again because
            // the client is then neither connected nor connecting.
            Toast.makeText(context, connectionResult.toString(), Toast.LENGTH_LONG).show();
        }
    };
}
