package com.pelrilio.torreren.model.geofencing.polygon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A polygon of closed rings: the outer boundary first, then its holes. */
public class Polygon implements Serializable {
    public final List<List<Point>> rings;

    private Polygon(List<List<Point>> rings) {
        this.rings = rings;
    }

    public static class Builder {
        private final List<List<Point>> rings = new ArrayList<>();
        private List<Point> ring = new ArrayList<>();

        public Builder addVertex(Point p) {
            ring.add(p);
            return this;
        }

        public Builder close() {
            rings.add(ring);
            ring = new ArrayList<>();
            return this;
        }

        public Polygon build() {
            return new Polygon(rings);
        }
    }
}
