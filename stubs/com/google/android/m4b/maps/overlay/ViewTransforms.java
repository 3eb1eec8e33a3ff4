// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/MarkerSprite, mapview/ShapeSplitter, overlay/AreaLayer and 3 more use.
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.render.GlContext;
import javax.microedition.khronos.opengles.GL10;

public class ViewTransforms {
  public static void applyTransform(GlContext a, Projection2 b, MapPoint3 c, float d) {}
  public static void applyTransform(GL10 a, Projection2 b) {}
  public static void applyAnchor(GlContext a, com.google.android.m4b.maps.camera.Projection2 b, MapPoint3 c, float d) {}
  public static void applyAt(GlContext a, com.google.android.m4b.maps.camera.Projection2 b, MapPoint3 c, float d) {}
  public static void applyTransform(GlContext a, com.google.android.m4b.maps.camera.Projection2 b, MapPoint3 c, int d) {}
  public static void applyClipTransform(GlContext a, com.google.android.m4b.maps.camera.Projection2 b, MapPoint3 c, int d) {}
}
