// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MyLocationOverlay uses.
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.render.GlContext;

public class OverlayRenderer {
  public void draw(GlContext a, com.google.android.m4b.maps.camera.Projection2 b, AnchoredState c, MapPoint3 d) {}
  public void draw(GlContext a, AnchoredState b) {}
}
