package com.google.android.m4b.maps.model;

/**
 * Stand-in for the maps SDK's Circle (the SDK's renderer is not rebuilt).
 */
public final class Circle {
    final MapShape.Host map;
    public final CircleOptions options;

    public Circle(MapShape.Host map, CircleOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getCenter() {
        return options.center;
    }

    /**
     * In metres.
     */
    public double getRadius() {
        return options.radius;
    }

    public void remove() {
        map.remove(this);
    }
}
