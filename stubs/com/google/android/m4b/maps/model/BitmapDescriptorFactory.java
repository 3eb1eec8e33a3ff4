package com.google.android.m4b.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the maps SDK's BitmapDescriptorFactory (the SDK's renderer is not rebuilt).
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
