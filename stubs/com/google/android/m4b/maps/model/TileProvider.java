package com.google.android.m4b.maps.model;

/**
 * Stand-in for the maps SDK's TileProvider (the SDK's renderer is not rebuilt). The map asks for
 * tiles off the UI thread, in the XYZ scheme (y = 0 in the north); null means no tile now.
 */
public interface TileProvider {
    Tile getTile(int x, int y, int zoom);
}
