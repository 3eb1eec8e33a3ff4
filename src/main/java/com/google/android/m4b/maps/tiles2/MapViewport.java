/*
 * Holds one camera and screen state and converts between latitude/longitude, Mercator world pixels
 * and screen points. latLngToWorld projects onto a square world whose side is 256 * 2^zoom *
 * scale. Screen points are offsets from centerPoint, which is where the camera target's world
 * position is drawn. latLngToPoint wraps each point to the world copy nearest the camera.
 * pointToLatLng inverts the projection, and getVisibleRegion unprojects the four corners of the
 * padded area. All fields are final, so one instance describes a single frame.
 */
package com.google.android.m4b.maps.tiles2;

import android.graphics.Point;

import com.google.android.m4b.maps.core.MapProjection;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.model.VisibleRegion;
import com.google.android.m4b.maps.service.Objects;
import com.google.android.m4b.maps.util.Checks;

import java.util.Arrays;

/*
 * Class representing a viewport that uses the Mercator Projection as an intermediate state, and is
 * able to provide converstions between this world projection and actual screen coordinates.
 */
public final class MapViewport implements MapProjection.Delegate {

    /**
     * The camera target is drawn at centerPoint, and its zoom is copied into zoom at construction.
     */
    public final CameraPosition cameraPosition;
    public final int width;
    public final int height;
    /**
     * Multiplies the world size as tileScale in worldSizeForZoom, so scale 2 doubles every world
     * coordinate.
     */
    public final double scale;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;
    private final double zoom;
    private final Point centerPoint;

    public MapViewport(CameraPosition cameraPosition, int width, int height, double scale,
            int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        Checks.checkNotNull(cameraPosition);
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.cameraPosition = cameraPosition;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.zoom = cameraPosition.zoom;
        // This is the middle of the area left after padding, found with integer division. For
        // width 100, paddingLeft 20 and paddingRight 0, x is (100 - 20) / 2 + 20 = 60, not the
        // screen middle of 50.
        this.centerPoint = new Point((width - (paddingLeft + paddingRight)) / 2 + paddingLeft,
                (height - (paddingTop + paddingBottom)) / 2 + paddingTop);
    }

    /**
     * Represents the coordinate system used for world coordinates. Values should be in the range (0,
     * getWorldSize()).
     */
    public static final class WorldPoint {
        /**
         * These are truncated world pixels with y growing southward. The fields are mutable, so a
         * point used as a hash key must not change while it is stored.
         */
        public long x;
        public long y;

        public WorldPoint(long x, long y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }
            if (!(o instanceof WorldPoint)) {
                return false;
            }
            WorldPoint other = (WorldPoint) o;
            return Objects.equals(Long.valueOf(x), Long.valueOf(other.x))
                    && Objects.equals(Long.valueOf(y), Long.valueOf(other.y));
        }

        @Override
        public int hashCode() {
            // Hashes the same two values that equals compares, so points with equal coordinates
            // hash alike.
            return Arrays.hashCode(new Object[]{ Long.valueOf(x), Long.valueOf(y) });
        }
    }

    /**
     * For zoom 2 and tileScale 1 this gives 256 * 4 = 1024 world pixels per side. Fractional zooms
     * give sizes between powers of two.
     */
    public static double worldSizeForZoom(double zoom, double tileScale) {
        return 256d * Math.pow(2,  zoom) * tileScale;
    }

    public static WorldPoint latLngToWorld(LatLng latLng, double zoom, double tileScale) {
        Checks.checkArgument(zoom >= 0);
        Checks.checkNotNull(latLng);
        double longitude = latLng.longitude;
        double worldSize = worldSizeForZoom(zoom, tileScale);
        // Longitude 0 maps to the world's middle. At zoom 0 and scale 1 the world is 256 wide, so
        // longitude 90 gives 128 + 64 = 192 and longitude -180 gives 0.
        double x = ((worldSize / 2) + ((longitude / 360) * worldSize));

        double latitude = Math.toRadians(latLng.latitude);
        double sinLat = Math.sin(latitude);
        // This is the Mercator y. The equator gives worldSize / 2, and northern latitudes give
        // smaller y, so north is up on screen.
        double y = (worldSize / 2)
                - Math.log((1 + sinLat) / (1 - sinLat)) / 4 / Math.PI * worldSize;
        // The casts truncate toward zero, so sub-pixel precision is lost before any screen offset
        // is applied.
        return new WorldPoint((long)x, (long)y);
    }

    public long getWorldSize() {
        return (long) worldSizeForZoom(zoom,  scale);
    }

    @Override
    public LatLng pointToLatLng(Point point) {
        WorldPoint centerWorld = latLngToWorld(cameraPosition.target, zoom, scale);
        // The screen offset of the point from centerPoint is added to the camera target's world
        // position. At point == centerPoint this gives back the target's own world pixel.
        long xOnMap = centerWorld.x - centerPoint.x + point.x;
        long yOnMap = centerWorld.y - centerPoint.y + point.y;
        WorldPoint mapWorld = new WorldPoint(xOnMap, yOnMap);
        double worldSize = worldSizeForZoom(zoom, scale);
        double x = mapWorld.x;
        double y = -mapWorld.y;
        // This inverts latLngToWorld with y negated. A world y of worldSize / 2 gives y /
        // worldSize + 0.5 = 0, so exp gives 1 and atan(1) * 2 - pi/2 = 0, the equator.
        double latitude = Math.atan(Math.exp((y / worldSize + 0.5) * (2 * Math.PI))) * 2 - Math.PI / 2;
        double longitude = (x / worldSize - 0.5) * (2 * Math.PI);
        return new LatLng(Math.toDegrees(latitude), Math.toDegrees(longitude));
    }

    @Override
    public Point latLngToPoint(LatLng latLng) {
        WorldPoint pointWorld = latLngToWorld(latLng, zoom, scale);
        WorldPoint centerWorld = latLngToWorld(cameraPosition.target, zoom, scale);
        // Wrap the horizontal distance to the nearer copy of the world
        long xDiff = pointWorld.x - centerWorld.x;
        long worldSize = getWorldSize();
        // With a world 1024 wide, a point at x 1000 and a camera at x 24 give xDiff 976. That is
        // more than 512, so xDiff becomes -48 and the point is drawn just left of center instead
        // of far to the right.
        if (xDiff > worldSize / 2) {
            xDiff -= worldSize;
        }
        if (xDiff < -worldSize / 2) {
            xDiff += worldSize;
        }
        // The long offsets are narrowed to int for the Android Point, so they must fit the int
        // range.
        int x = (int) (xDiff + centerPoint.x);
        int y = (int) (pointWorld.y - centerWorld.y + centerPoint.y);

        return new Point(x,  y);
    }

    @Override
    public VisibleRegion getVisibleRegion() {
        // The corners are the inner edges of the padding, so content hidden under the padding is
        // not part of the region.
        LatLng nearLeft = pointToLatLng(new Point(paddingLeft, paddingTop));
        LatLng nearRight = pointToLatLng(new Point(width - paddingRight, paddingTop));
        LatLng farLeft = pointToLatLng(new Point(paddingLeft, height - paddingBottom));
        LatLng farRight = pointToLatLng(new Point(width - paddingRight, height - paddingBottom));
        // The bounds are built from the bottom-left screen corner (farLeft) and the top-right one
        // (nearRight).
        LatLngBounds latLngBounds = new LatLngBounds(farLeft, nearRight);
        return new VisibleRegion(farLeft, farRight, nearLeft, nearRight, latLngBounds);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof MapViewport)) {
            return false;
        }
        MapViewport other = (MapViewport) o;
        // zoom and centerPoint are left out because they are derived from cameraPosition and the
        // size and padding that are compared here.
        return Objects.equals(cameraPosition, other.cameraPosition)
                && Objects.equals(Integer.valueOf(width), Integer.valueOf(other.width))
                && Objects.equals(Integer.valueOf(height), Integer.valueOf(other.height))
                && Objects.equals(Double.valueOf(scale), Double.valueOf(other.scale))
                && Objects.equals(Integer.valueOf(paddingLeft), Integer.valueOf(other.paddingLeft))
                && Objects.equals(Integer.valueOf(paddingTop), Integer.valueOf(other.paddingTop))
                && Objects.equals(Integer.valueOf(paddingRight), Integer.valueOf(other.paddingRight))
                && Objects.equals(Integer.valueOf(paddingBottom), Integer.valueOf(other.paddingBottom));
    }

    @Override
    public int hashCode() {
        // Hashes the same eight values that equals compares.
        return Arrays.hashCode(new Object[]{ cameraPosition, Integer.valueOf(width),
                Integer.valueOf(height), Double.valueOf(scale), Integer.valueOf(paddingLeft),
                Integer.valueOf(paddingTop), Integer.valueOf(paddingRight),
                Integer.valueOf(paddingBottom) });
    }
}
