package com.pelrilio.torreren.model.geofencing.polygon;

import java.io.Serializable;

/** A polygon vertex (latitude, longitude). */
public class Point implements Serializable {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
