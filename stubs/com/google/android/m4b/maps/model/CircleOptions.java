/*
 * Settings live in public fields here; the SDK's CircleOptions keeps them behind getters like
 * getRadius().
 */
package com.google.android.m4b.maps.model;

/**
 * Stand-in for the maps SDK's CircleOptions (the SDK's renderer is not rebuilt).
 */
public final class CircleOptions {
    public LatLng center;
    public double radius;
    public int fillColor;
    public int strokeColor = 0xff000000;
    public float strokeWidth = 10;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }
}
