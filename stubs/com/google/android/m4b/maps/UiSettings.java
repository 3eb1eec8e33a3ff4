package com.google.android.m4b.maps;

/**
 * Stand-in for the maps SDK's UiSettings (the SDK's renderer is not rebuilt): the map shows zoom
 * buttons while zoom controls are enabled; there is no my-location button.
 */
public final class UiSettings {
    final GoogleMap map;
    boolean myLocationButtonEnabled = true;

    UiSettings(GoogleMap map) {
        this.map = map;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        map.setZoomControlsVisible(enabled);
    }
}
