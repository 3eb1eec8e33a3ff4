// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MapView, overlay2/OverlayGroup use.
package com.google.android.m4b.maps.overlay2;

import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.overlay.AnchoredState;
import com.google.android.m4b.maps.overlay.BaseOverlay;
import com.google.android.m4b.maps.overlay.FrameListener;
import com.google.android.m4b.maps.render.GlContext;

public class Overlay {
  public void initialize(GlContext a) {}
  public void release() {}
  public boolean hasPendingWork() { return false; }
  public void draw(GlContext a, com.google.android.m4b.maps.camera.Projection2 b, AnchoredState c) {}
  public void renderTiles(GlContext a, FrameListener b) {}
  public void prepare(com.google.android.m4b.maps.camera.Projection2 a, GlContext b) {}
  public boolean onTouchDown(float a, float b, com.google.android.m4b.maps.camera.Projection2 c) { return false; }
  public boolean onSingleTap(float a, float b, MapPoint3 c, com.google.android.m4b.maps.camera.Projection2 d) { return false; }
  public boolean onTouchMove(float a, float b, com.google.android.m4b.maps.camera.Projection2 c) { return false; }
  public boolean onTouchUp(float a, float b, MapPoint3 c, com.google.android.m4b.maps.camera.Projection2 d) { return false; }
}
