package com.google.android.m4b.maps.model;

import java.util.List;

/**
 * Stand-in for the maps SDK's Polygon (the SDK's renderer is not rebuilt).
 */
public final class Polygon {
    final MapShape.Host map;
    public final PolygonOptions options;

    public Polygon(MapShape.Host map, PolygonOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public void remove() {
        map.remove(this);
    }
}
