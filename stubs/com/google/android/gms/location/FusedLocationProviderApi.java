// Stand-in for Google Play services' location client (not the served library): hands the fused
// provider's calls on to android.location.LocationManager (GPS for high accuracy when it is on,
// else the network provider), delivering fixes on the main looper. Only the members the app
// calls are here.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {

    /** The platform listener standing for each app listener, and the client it came through. */
    private final Map<LocationListener, android.location.LocationListener> relays = new HashMap<>();
    private final Map<LocationListener, GoogleApiClient> clients = new HashMap<>();

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix any provider holds, or null. */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = manager(client);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime()))
                newest = location;
        }
        return newest;
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        removeLocationUpdates(client, listener);
        LocationManager manager = manager(client);
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        android.location.LocationListener relay = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        };
        manager.requestLocationUpdates(provider, request.interval, 0f, relay, Looper.getMainLooper());
        relays.put(listener, relay);
        clients.put(listener, client);
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener relay = relays.remove(listener);
        clients.remove(listener);
        if (relay != null)
            manager(client).removeUpdates(relay);
    }

    /** Called by GoogleApiClient.disconnect(). */
    public void removeAll(GoogleApiClient client) {
        for (Map.Entry<LocationListener, GoogleApiClient> entry : new ArrayList<>(clients.entrySet())) {
            if (entry.getValue() == client)
                removeLocationUpdates(client, entry.getKey());
        }
    }
}
