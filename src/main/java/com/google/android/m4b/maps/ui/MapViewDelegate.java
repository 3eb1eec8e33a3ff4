/*
 * Declares what a map view implementation exposes to its host: its View, controller, projection,
 * UI settings, overlay manager, floor controller and info window adapter, click and camera-idle
 * listeners, clearing of overlays, lifecycle hooks from onStart to onStop, and toggles for
 * traffic, buildings, indoor, zoom controls, compass, scrolling, rotation and map type.
 */
package com.google.android.m4b.maps.ui;

import android.view.View;

import com.google.android.m4b.maps.remote.OnCameraIdleListener;
import com.google.android.m4b.maps.remote.OnMapClickListener;
import com.google.android.m4b.maps.remote.OnMapLongClickListener;

/**
 * Some setters return a boolean while others return nothing; what the returned value means is
 * decided by implementations.
 */
public interface MapViewDelegate {

    void reset();

    View getMapView();

    MapController getMapController();

    ProjectionProvider.Projection getProjection();

    UiSettings getUiSettings();

    OverlayProvider.MapOverlayManager getMapOverlayManager();

    void setOnCameraIdleListener(OnCameraIdleListener l);

    void setOnMapClickListener(OnMapClickListener listener);

    void setOnMapLongClickListener(OnMapLongClickListener listener);

    void clearOverlays();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    boolean isTrafficEnabled();

    boolean setTrafficEnabled(boolean enabled);

    boolean isMyLocationEnabled();

    void setMapType(int mapType);

    void setScrollEnabled(boolean enabled);

    boolean setBuildingsEnabled(boolean enabled);

    AlternatePaintFeature getMarkerSet();

    void setZoomControlsEnabled(boolean enabled);

    boolean isBuildingsEnabled();

    void setRotateEnabled(boolean enabled);

    FloorController getFloorController();

    boolean setIndoorEnabled(boolean enabled);

    void setCompassEnabled(boolean enabled);

    boolean isZoomControlsEnabled();

    InfoWindowAdapter getInfoWindowAdapter();

}
