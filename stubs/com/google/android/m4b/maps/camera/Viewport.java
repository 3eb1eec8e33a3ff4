// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a camera position (target, zoom, tilt, bearing).
package com.google.android.m4b.maps.camera;

import com.google.android.m4b.maps.geometry.MapPoint3;

public class Viewport implements TileEntry {
  public Viewport(MapPoint3 a, float b, float c, float d, float e) {}
  public float getTilt() { return 0f; }
  public int getExtra() { return 0; }
  public float getRotation() { return 0f; }
  public float getZoom() { return 0f; }
  public MapPoint3 getCenter() { return null; }
  public Viewport relativeTo(Viewport a) { return this; }
  public static Viewport interpolate(Viewport a, Viewport b, float c, float d) { return a; }
  public Viewport getViewport() { return this; }
  public TileEntry step(Projection2 a) { return this; }
  public int getStatus() { return 0; }
}
