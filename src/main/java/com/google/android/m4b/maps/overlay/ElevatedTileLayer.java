/*
 * A tile layer whose draw only runs when the indoor state allows it. The constructor forwards the
 * key, factory, spec, zoom range, layer and zoom table to TileProvider2 but replaces the remaining
 * arguments with fixed values. Each frame, draw either delegates to the parent draw or sets the
 * inherited pendingRedraw flag instead.
 */
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.cache.MapProjection;
import com.google.android.m4b.maps.cache.ZoomTableManager;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.TileConstants;
import com.google.android.m4b.maps.geometry.WorldRect;
import com.google.android.m4b.maps.indoor.IndoorManager;
import com.google.android.m4b.maps.location.LatLngValue;
import com.google.android.m4b.maps.render.GlContext;
import com.google.android.m4b.maps.request.TileSpec;
import com.google.android.m4b.maps.tile.TileFactory;
import com.google.android.m4b.maps.ui.IndoorLevel;

public final class ElevatedTileLayer extends TileProvider2 {

  private static final WorldRect ELEVATED_REGIONS =
      WorldRect.fromCorners(
          MapProjection.decodeLatLng(new LatLngValue(38000000, 136000000)),
          MapProjection.decodeLatLng(new LatLngValue(33000000, 143000000)));

  /**
   * The tileSizePixels, z2 and flags positions receive 0, 256 and 256, and all six boolean options
   * receive false.
   */
  public ElevatedTileLayer(
      TileConstants bgKey, TileFactory factory, TileSpec spec, int zMin,
      int zMax, int tileSizePixels, BaseOverlay.LayerType layer, int z2, int flags,
      boolean additiveRendering, boolean depthTest,
      boolean clipTiles, boolean overZoom,
      boolean constTextureCoord, boolean disableMips,
      ZoomTableManager zt) {
    // Sizes and rendering options are fixed for this layer; the passed ones are ignored.
    super(
        bgKey, factory, spec, zMin, zMax, 0, layer, 256, 256,
        false,
        false, false, false, false, false,
        zt);
  }

  @Override
  public void draw(
      GlContext gl,
      Projection2 proj, AnchoredState state) {
    // With no IndoorManager instance, drawElevated stays true and the parent always draws.
    IndoorManager im = IndoorManager.getInstance();
    boolean drawElevated = true;
    float zoom = proj.getDisplayZoom();
    proj.getCenter();
    // With indoor data present, draw only if no level has a negative index and either
    // there are no indoor sources or the zoom is at most 18.
    if (im != null) {
      boolean hasGround = false;
      for (IndoorLevel level : im.collectStates()) {
        if (level.getLevelIndex() < 0) {
          hasGround = true;
          break;
        }
      }
      // For example, any level at index -1 blocks drawing at every zoom. With no negative levels,
      // a non-empty source list and zoom 18.5, drawing is also skipped.
      drawElevated = !hasGround && (im.getSources().isEmpty() || zoom <= 18);
    }
    if (drawElevated) {
      super.draw(gl, proj, state);
    } else {
      // A skipped frame is marked for redraw rather than drawn.
      pendingRedraw = true;
    }
  }

  @Override
  public Anchor.Kind getKind() {
    return Anchor.Kind.ELEVATED_COLOR;
  }
}
