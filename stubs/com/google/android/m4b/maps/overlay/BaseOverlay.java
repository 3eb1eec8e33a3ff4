// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that mapview/OverlayManager, overlay/AreaLayer, overlay/BearingOverlay and 7 more use.
package com.google.android.m4b.maps.overlay;

import android.content.res.Resources;
import com.google.android.m4b.maps.buffers.IndexBuffer;
import com.google.android.m4b.maps.buffers.VertexBuffer3;
import com.google.android.m4b.maps.cache.ZoomTableManager;
import com.google.android.m4b.maps.ch.ServerParamsManager;
import com.google.android.m4b.maps.feature.FeatureSource;
import com.google.android.m4b.maps.geometry.Contour;
import com.google.android.m4b.maps.geometry.Frame;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.indoor.IndoorBuilding;
import com.google.android.m4b.maps.remote.RemoteOverlayCallback;
import com.google.android.m4b.maps.render.GlContext;
import com.google.android.m4b.maps.ui.GroundOverlayModel;
import com.google.android.m4b.maps.ui.LayerModel;
import com.google.android.m4b.maps.ui.TileOverlayModel;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import javax.microedition.khronos.opengles.GL10;

public class BaseOverlay {
  public BaseOverlay.LayerType getLayerType() { return null; }
  public boolean isTappable() { return false; }
  public boolean handleDefaultSelection() { return false; }
  public void setCallback(GlContext a, FrameListener b) {}
  public boolean shouldRender(com.google.android.m4b.maps.camera.Projection2 a) { return false; }
  public int getZoom(com.google.android.m4b.maps.camera.Projection2 a) { return 0; }
  public LayerType getType() { return null; }
  public FeatureSource getOverlayStyle() { return null; }
  public boolean collectOverlayItems(List<Anchor> a) { return false; }
  public int pickTile(float a, float b, com.google.android.m4b.maps.camera.Projection2 c) { return 0; }
  public void onSurfaceLost(GlContext a) {}
  public TileSource getOverlay() { return null; }
  public boolean isReady() { return false; }
  public void release(GlContext a) {}
  public void setFrameListener(GlContext a, FrameListener b) {}
  public boolean beforeDraw(com.google.android.m4b.maps.camera.Projection2 a, GlContext b) { return false; }
  public void destroy(GlContext a) {}
  public void deselect() {}
  public boolean acceptsTouch() { return false; }
  public boolean isRenderable() { return false; }
  public boolean prepareToDraw(com.google.android.m4b.maps.camera.Projection2 a, GlContext b) { return false; }
  public void initialize(GlContext a) {}
  public void renderTiles(GlContext a, FrameListener b) {}
  public boolean onTouchDown(float a, float b, com.google.android.m4b.maps.camera.Projection2 c) { return false; }
  public boolean onSingleTap(float a, float b, MapPoint3 c, com.google.android.m4b.maps.camera.Projection2 d) { return false; }
  public boolean onTouchMove(float a, float b, com.google.android.m4b.maps.camera.Projection2 c) { return false; }
  public boolean onTouchUp(float a, float b, MapPoint3 c, com.google.android.m4b.maps.camera.Projection2 d) { return false; }
  public void release() {}
  public boolean hasPendingWork() { return false; }
  public void attach(GlContext a, FrameListener b) {}
  public void pause() {}
  public void recycle(GlContext a) {}
  public void setVisible(boolean a) {}
  public void setLevel(int a) {}
  public TileOverlayModel.Renderer addTileOverlay(TileOverlayModel a, boolean b) { return null; }
  public GroundOverlayModel.Renderer addGroundOverlay(GroundOverlayModel a) { return null; }
  public LayerModel.Renderer addLayer(LayerModel a) { return null; }
  public void setCallback(RemoteOverlayCallback a) {}
  public boolean prepareDraw(com.google.android.m4b.maps.camera.Projection2 a, GlContext b) { return false; }
  public boolean hitTest(float a, float b, MapPoint3 c, com.google.android.m4b.maps.camera.Projection2 d) { return false; }
  public boolean handleTouch(float a, float b, com.google.android.m4b.maps.camera.Projection2 c) { return false; }
  public boolean handleTap(float a, float b, MapPoint3 c, com.google.android.m4b.maps.camera.Projection2 d) { return false; }
  public boolean handleLongPress(float a, float b, MapPoint3 c, com.google.android.m4b.maps.camera.Projection2 d) { return false; }
  public boolean handleTouchDown(float a, float b, com.google.android.m4b.maps.camera.Projection2 c) { return false; }
  public Anchor createItem(Object a, IndoorBuilding b) { return null; }
  public boolean handleTouch(float a, float b, MapPoint3 c, com.google.android.m4b.maps.camera.Projection2 d) { return false; }
  public boolean prepare(com.google.android.m4b.maps.camera.Projection2 a, GlContext b) { return false; }
  public void draw(GlContext a, com.google.android.m4b.maps.camera.Projection2 b, AnchoredState c) {}
  public enum LayerType {
    DEBUG_LABELS, DESATURATE, HEADS_UP_DISPLAY, IMPORTANT_LABELS, LABELS, MY_LOCATION_OVERLAY_VECTORMAPS, SKY, UNUSED
  }
}
