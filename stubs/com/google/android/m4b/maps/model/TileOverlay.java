package com.google.android.m4b.maps.model;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maps SDK's TileOverlay (the SDK's renderer is not rebuilt): its provider and
 * the tiles fetched so far, keyed "zoom/x/y". A tile whose fetch is under way or failed is held as
 * an empty entry until the overlay is shown again.
 */
public final class TileOverlay {
    final MapShape.Host map;
    public final TileProvider provider;
    public final Map<String, Bitmap> tiles = new ConcurrentHashMap<>();
    public final Map<String, Boolean> requested = new ConcurrentHashMap<>();
    public volatile boolean visible;

    public TileOverlay(MapShape.Host map, TileOverlayOptions options) {
        this.map = map;
        provider = options.tileProvider;
        visible = options.visible;
    }

    public void setVisible(boolean visible) {
        if (visible && !this.visible) {
            requested.clear();
        }
        this.visible = visible;
        map.invalidate();
    }
}
