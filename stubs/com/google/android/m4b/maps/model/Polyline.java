package com.google.android.m4b.maps.model;

/**
 * Stand-in for the maps SDK's Polyline (the SDK's renderer is not rebuilt).
 */
public final class Polyline {
    final MapShape.Host map;
    public final PolylineOptions options;

    public Polyline(MapShape.Host map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.remove(this);
    }
}
