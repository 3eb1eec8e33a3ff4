// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/ElevatedTileLayer, overlay/MapView use.
package com.google.android.m4b.maps.overlay;

import android.content.res.Resources;
import com.google.android.m4b.maps.ch.ServerParamsManager;

import com.google.android.m4b.maps.cache.ZoomTableManager;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.TileConstants;
import com.google.android.m4b.maps.location.LatLngValue;
import com.google.android.m4b.maps.render.GlContext;
import com.google.android.m4b.maps.request.TileSpec;
import com.google.android.m4b.maps.tile.TileFactory;

public class TileProvider2 {
  public boolean pendingRedraw;
  public TileProvider2(TileConstants a, TileFactory b, TileSpec c, int d, int e, int f, BaseOverlay.LayerType g, int h, int i, boolean j, boolean k, boolean l, boolean m, boolean n, boolean o, ZoomTableManager p) {}
  public void draw(GlContext a, Projection2 b, AnchoredState c) {}
  public Anchor.Kind getKind() { return null; }
  public static TileProvider2 create(TileConstants a, Resources b, ServerParamsManager c, ZoomTableManager d) { return null; }
  public static TileProvider2 create(TileConstants a, TileSpec b, Resources c, ServerParamsManager d, ZoomTableManager e) { return null; }
}
