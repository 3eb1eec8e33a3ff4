package com.google.android.m4b.maps.model;

/**
 * Stand-in for the maps SDK's Tile (the SDK's renderer is not rebuilt): an image (PNG or JPEG
 * bytes) for one map tile.
 */
public final class Tile {
    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
