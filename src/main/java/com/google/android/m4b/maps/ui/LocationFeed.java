/*
 * Feeds device locations from a fused-location client to one remote ILocationListener. The client
 * is connected only while the feed is started, not paused, and has a listener; onStart/onStop,
 * onPause/onResume and activate/deactivate each change one of these and connect or disconnect when
 * the other two hold. Once connected it requests updates, and each update is stored and handed to
 * the listener on the main thread through run(). The request priority is chosen from the
 * fine-location permission when the feed is created.
 */
package com.google.android.m4b.maps.ui;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.m4b.maps.activity.FeedRequest;
import com.google.android.m4b.maps.activity.LocationListener;
import com.google.android.m4b.maps.activity.LocationServices;
import com.google.android.m4b.maps.api.GoogleApiClient2;
import com.google.android.m4b.maps.common.Preconditions;
import com.google.android.m4b.maps.dynamic.ObjectWrapper;
import com.google.android.m4b.maps.model.RuntimeRemoteException;
import com.google.android.m4b.maps.remote.ILocationListener;
import com.google.android.m4b.maps.remote.ILocationSource;
import com.google.android.m4b.maps.services.ResolutionInfo;
import com.google.android.m4b.maps.util.Log2;

public final class LocationFeed extends ILocationSource.Stub implements MapLifecycle, GoogleApiClient2.ConnectionCallbacks,
        GoogleApiClient2.OnConnectionFailedListener, LocationListener, Runnable {
    private static final String TAG = LocationFeed.class.getSimpleName();
    /**
     * Static, so every feed shares one request: 5000 ms interval, 16 ms fastest interval, and the
     * priority last set by create.
     */
    private static FeedRequest locationRequest = FeedRequest.create().setInterval(5000L).setFastestInterval(16L);
    private boolean started;
    private boolean paused;
    private ILocationListener listener;
    private final Handler handler;
    private Location lastLocation;
    private GoogleApiClient2 locationClient;
    private FeedHost host;

    private LocationFeed(Handler mainThreadHandler, FeedHost feedHost) {
        handler = mainThreadHandler;
        host = feedHost;
    }

    public static LocationFeed create(Context context, FeedHost feedHost) {
        LocationFeed result = new LocationFeed(new Handler(Looper.getMainLooper()), feedHost);
        result.locationClient = new GoogleApiClient2.Builder(context.getApplicationContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks((GoogleApiClient2.ConnectionCallbacks) result)
                .addOnConnectionFailedListener((GoogleApiClient2.OnConnectionFailedListener) result)
                .build();
        // A check result of 0 means fine location is granted and priority 100 is used; otherwise
        // 102.
        if (context.checkPermission("android.permission.ACCESS_FINE_LOCATION", Process.myPid(), Process.myUid()) == 0) {
            locationRequest.setPriority(100);
        } else {
            locationRequest.setPriority(102);
        }
        return result;
    }

    private void connect() {
        locationClient.connect();
    }

    /**
     * Removing queued posts keeps a location from reaching the listener after disconnecting, and
     * the stored location is dropped.
     */
    private void disconnect() {
        locationClient.disconnect();
        handler.removeCallbacks(this);
        lastLocation = null;
    }

    @Override
    public final void onStart() {
        started = true;
        if (!paused && listener != null) {
            connect();
        }
    }

    @Override
    public final void onStop() {
        // A paused feed is already disconnected, so only an unpaused one disconnects here.
        if (!paused && listener != null) {
            disconnect();
        }
        started = false;
    }

    @Override
    public final void onPause() {
        paused = true;
        if (started && listener != null) {
            disconnect();
        }
    }

    @Override
    public final void onResume() {
        if (started && listener != null) {
            connect();
        }
        paused = false;
    }

    @Override
    public final void activate(ILocationListener locationListener) {
        // Only one listener at a time: a second activate without deactivate throws, as does a null
        // listener.
        Preconditions.checkState(this.listener == null, "already activated");
        Preconditions.checkArgument(locationListener != null, "listener cannot be null");
        this.listener = locationListener;
        if (started && !paused) {
            connect();
        }
    }

    @Override
    public final void deactivate() {
        // Throws when no listener is active.
        Preconditions.checkState(this.listener != null, "already activated");
        this.listener = null;
        if (started && !paused) {
            disconnect();
        }
    }

    @Override
    public final void run() {
        try {
            // The listener is read once, so a deactivate between the check and the call cannot
            // null it mid-delivery.
            ILocationListener current = listener;
            if (current != null) {
                current.onLocationChanged(ObjectWrapper.wrap(lastLocation));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Updates may arrive on another thread; posting moves delivery to the main thread. If two
        // updates arrive before a post runs, both posts deliver the newer location.
        lastLocation = location;
        handler.post(this);
    }

    @Override
    public final void onConnectionSuspended(final int cause) {
    }

    @Override
    public final void onConnected(Bundle bundle) {
        try {
            LocationServices.FUSED_LOCATION_API.requestLocationUpdates(locationClient, locationRequest, (LocationListener) this);
        } catch (SecurityException e) {
            if (Log2.isLoggable(TAG, 6)) {
                Log.e(TAG, "Location permission is missing, no location updates requested", e);
            }
            if (host != null && host.isStrictMode()) {
                throw e;
            }
        }
    }

    @Override
    public final void onConnectionFailed(ResolutionInfo result) {
    }
}
