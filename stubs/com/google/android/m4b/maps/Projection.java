package com.google.android.m4b.maps;

import android.graphics.Point;

import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.model.VisibleRegion;

/**
 * Stand-in for the maps SDK's Projection (the SDK's renderer is not rebuilt): Web-Mercator math on
 * a snapshot of the camera, the map size and its padding. The camera target sits at the centre of
 * the padded area; the world is 256 dp wide at zoom 0.
 */
public final class Projection {
    static final double MAX_LATITUDE = 85.05112878;

    final double centerX;
    final double centerY;
    final double worldSize;
    final double screenCenterX;
    final double screenCenterY;
    final int width;
    final int height;

    /**
     * The SDK's Projection follows the camera's bearing and tilt, but this stub takes neither, so
     * points only shift and scale and the visible region is always an upright rectangle.
     */
    Projection(LatLng target, float zoom, int width, int height, int[] padding, float density) {
        this.width = width;
        this.height = height;
        worldSize = 256 * density * Math.pow(2, zoom);
        centerX = worldX(target.longitude) * worldSize;
        centerY = worldY(target.latitude) * worldSize;
        screenCenterX = (padding[0] + width - padding[2]) / 2.0;
        screenCenterY = (padding[1] + height - padding[3]) / 2.0;
    }

    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI);
    }

    static double latitude(double worldY) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - worldY) * 2 * Math.PI)) - Math.PI / 2);
    }

    public Point toScreenLocation(LatLng location) {
        double x = worldX(location.longitude) * worldSize - centerX + screenCenterX;
        double y = worldY(location.latitude) * worldSize - centerY + screenCenterY;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    LatLng fromScreen(double x, double y) {
        double wx = (x - screenCenterX + centerX) / worldSize;
        double wy = (y - screenCenterY + centerY) / worldSize;
        return new LatLng(latitude(wy), wx * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreen(0, 0);
        LatLng farRight = fromScreen(width, 0);
        LatLng nearLeft = fromScreen(0, height);
        LatLng nearRight = fromScreen(width, height);
        LatLngBounds bounds = new LatLngBounds(new LatLng(nearLeft.latitude, nearLeft.longitude),
                new LatLng(farRight.latitude, farRight.longitude));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
