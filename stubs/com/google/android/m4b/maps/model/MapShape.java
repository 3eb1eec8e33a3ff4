package com.google.android.m4b.maps.model;

/**
 * Part of the maps SDK stand-in (the SDK's renderer is not rebuilt): what markers, shapes and
 * overlays ask of the map that holds them.
 */
public interface MapShape {

    interface Host {
        void remove(Object shape);

        void invalidate();

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);
    }
}
