// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/AreaLayer uses.
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.geometry.Contour;
import com.google.android.m4b.maps.render.GlContext;

public class TileLayer {
  public TileLayer(Contour a, int b, int c, Object d, boolean e) {}
  public boolean isReady() { return false; }
  public void setAlphaStart(float a) {}
  public void setAlphaEnd(int a) {}
  public void beforeDraw(com.google.android.m4b.maps.camera.Projection2 a, GlContext b) {}
  public void draw(GlContext a, com.google.android.m4b.maps.camera.Projection2 b, AnchoredState c) {}
}
