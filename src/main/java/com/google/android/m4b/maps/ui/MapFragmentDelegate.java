/*
 * Backs a map fragment through the remote fragment interface, forwarding lifecycle calls to a
 * MapDelegate that is created lazily in onCreateView from the stored options. Options come from
 * onInflate, else from saved state under "MapOptions", else defaults, all settled in onCreate.
 * Map-ready callbacks added before the map exists are queued and handed to the map once it is
 * built. onStop may destroy the map, after which isCreated is false and the next onCreateView
 * builds a new one.
 */
package com.google.android.m4b.maps.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.m4b.maps.GoogleMapOptions;
import com.google.android.m4b.maps.common.Preconditions;
import com.google.android.m4b.maps.dynamic.IObjectWrapper;
import com.google.android.m4b.maps.dynamic.ObjectWrapper;
import com.google.android.m4b.maps.model.RuntimeRemoteException;
import com.google.android.m4b.maps.remote.Bundles;
import com.google.android.m4b.maps.remote.IMapDelegate;
import com.google.android.m4b.maps.remote.IMapFragmentDelegate;
import com.google.android.m4b.maps.remote.OnMapReadyCallback;
import com.google.android.m4b.maps.services.GooglePlayServicesUtil2;
import com.google.android.m4b.maps.util.Devices;
import com.google.android.m4b.maps.util.Log2;

import java.util.ArrayList;
import java.util.List;

public class MapFragmentDelegate extends IMapFragmentDelegate.Stub {
    private MapDelegate mapDelegate;
    private final MapDelegateFactory delegateFactory;
    private GoogleMapOptions mapOptions;
    private final Context context;
    /**
     * Callbacks added before the map exists, in the order added; emptied once the map is created.
     */
    private final List<OnMapReadyCallback> pendingCallbacks;
    private static final String TAG = MapFragmentDelegate.class.getSimpleName();

    public static interface MapDelegateFactory {
        public MapDelegate create(GoogleMapOptions options);
    }

    /**
     * The compact flag is computed once here and captured, so every map this fragment creates uses
     * the same value.
     */
    public static MapFragmentDelegate newInstance(final Activity activity, final TileEntry tileEntry) {
        final boolean isCompact = Devices.isCompact(activity);
        return new MapFragmentDelegate(new MapDelegateFactory() {
            @Override
            public final MapDelegate create(GoogleMapOptions options) {
                return MapViewFactory.create(options, isCompact, tileEntry);
            }
        }, tileEntry.getContext());
    }

    private MapFragmentDelegate(MapDelegateFactory factory, Context context) {
        this.delegateFactory = (MapDelegateFactory) Preconditions.checkNotNull((Object) factory);
        this.pendingCallbacks = new ArrayList<OnMapReadyCallback>();
        this.context = context;
    }

    /**
     * Needs a map built by onCreateView.
     */
    @Override
    public final void onResume() {
        this.mapDelegate.onResume();
    }

    @Override
    public final void onPause() {
        this.mapDelegate.onPause();
    }

    @Override
    public final void onStop() {
        // When the map asks to be destroyed on stop, it is dropped here while the options are kept
        // for rebuilding.
        if (this.mapDelegate.shouldDestroyOnStop()) {
            this.mapDelegate.onDestroy();
            this.mapDelegate = null;
        }
    }

    @Override
    public final void onDestroy() {
        if (this.mapDelegate != null) {
            this.mapDelegate.onDestroy();
            this.mapDelegate = null;
        }
        // Options are cleared too, so a later onCreate reads saved state or falls back to
        // defaults.
        this.mapOptions = null;
    }

    @Override
    public final void onLowMemory() {
        if (this.mapDelegate != null) {
            this.mapDelegate.onLowMemory();
        }
    }

    @Override
    @Deprecated
    public final IMapDelegate getMap() {
        // Devices that require the async call get null; otherwise the current map, which is null
        // before onCreateView.
        if (GooglePlayServicesUtil2.requiresGetMapAsync(this.context)) {
            Log2.log("This device does not support the use of MapFragment.getMap(). Please use MapFragment.getMapAsync() instead.");
            return null;
        }
        return this.mapDelegate;
    }

    @Override
    public final boolean isCreated() {
        return this.mapDelegate != null;
    }

    @Override
    public final void onDelegateStart() {
        if (this.mapDelegate != null) {
            try {
                this.mapDelegate.onStart();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Before a map exists only the options are saved; once it exists the map writes its own
        // state instead.
        if (this.mapDelegate == null) {
            if (this.mapOptions != null) {
                Bundles.putParcelable(outState, "MapOptions", this.mapOptions);
            }
        } else {
            this.mapDelegate.onSaveInstanceState(outState);
        }
    }

    @Override
    public final void onInflate(IObjectWrapper context, GoogleMapOptions options, Bundle savedInstanceState) {
        // Options from the layout take precedence, since onCreate only fills them in when still
        // null.
        this.mapOptions = options;
    }

    @Override
    public final void onCreateDelegate(Bundle savedInstanceState) {
        if (this.mapDelegate != null) {
            try {
                this.mapDelegate.onCreateDelegate(savedInstanceState);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order of sources: inflated options, then the saved bundle, then defaults.
        if (this.mapOptions == null) {
            this.mapOptions = (GoogleMapOptions) Bundles.getParcelable(savedInstanceState, "MapOptions");
        }
        if (this.mapOptions == null) {
            this.mapOptions = new GoogleMapOptions();
        }
    }

    @Override
    public final IObjectWrapper onCreateView(IObjectWrapper layoutInflater, IObjectWrapper container, Bundle savedInstanceState) {
        View v;
        if (this.mapDelegate == null) {
            ObjectWrapper.unwrap(layoutInflater);
            // The first call builds the map, passes it the saved state, and hands over queued
            // callbacks in the order they were added.
            this.mapDelegate = this.delegateFactory.create(this.mapOptions);
            this.mapDelegate.onCreate(savedInstanceState);
            v = this.mapDelegate.getView();
            for (OnMapReadyCallback callback : this.pendingCallbacks) {
                try {
                    this.mapDelegate.getMapAsync(callback);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            }
            this.pendingCallbacks.clear();
        } else {
            v = this.mapDelegate.getView();
            // Later calls reuse the same view; it is detached from its old parent first because an
            // Android view can only have one parent.
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeView(v);
            }
        }
        return ObjectWrapper.wrap(v);
    }

    @Override
    public final void addMapReadyCallback(OnMapReadyCallback callback) {
        // Once the map exists the callback goes straight to it; before that it waits in the queue.
        if (this.mapDelegate != null) {
            try {
                this.mapDelegate.getMapAsync(callback);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            this.pendingCallbacks.add(callback);
        }
    }
}
