// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a layer of shapes drawn on the map.
package com.google.android.m4b.maps.mapview;

import android.content.res.Resources;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.overlay.AnchoredState;
import com.google.android.m4b.maps.overlay.FrameListener;
import com.google.android.m4b.maps.render.GlContext;
import com.google.android.m4b.maps.cache.ZoomTableManager;
import com.google.android.m4b.maps.ch.ServerParamsManager;
import com.google.android.m4b.maps.ui.LayerModel;
import java.util.concurrent.ScheduledExecutorService;

public class ShapeLayer implements Overlay, LayerModel.Renderer {
  public static ShapeLayer create(LayerModel a, Resources b, OverlayManager c, ScheduledExecutorService d, ServerParamsManager e, ZoomTableManager f) { return null; }
  public void onBeforeDraw(Projection2 a, GlContext b) {}
  public void onAfterDraw(GlContext a, FrameListener b) {}
  public void draw(GlContext a, Projection2 b, AnchoredState c) {}
  public void setVisible(boolean a) {}
  public boolean hitTest(float a, float b, MapPoint3 c, Projection2 d) { return false; }
  public void setLevel(int a) {}
  public void recycle() {}
  public void onPause() {}
  public boolean isReady() { return false; }
  public void releaseResources() {}
  public String getId() { return null; }
  public float getAlpha() { return 0f; }
}
