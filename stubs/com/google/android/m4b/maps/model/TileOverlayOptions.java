package com.google.android.m4b.maps.model;

/**
 * Stand-in for the maps SDK's TileOverlayOptions (the SDK's renderer is not rebuilt).
 */
public final class TileOverlayOptions {
    public TileProvider tileProvider;
    public boolean visible = true;

    public TileOverlayOptions tileProvider(TileProvider provider) {
        tileProvider = provider;
        return this;
    }

    public TileOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
