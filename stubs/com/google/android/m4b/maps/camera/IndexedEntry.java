// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the camera's zoom and rotation limits.
package com.google.android.m4b.maps.camera;

import android.content.res.Resources;
import com.google.android.m4b.maps.geometry.MapPoint3;

public class IndexedEntry {
  public IndexedEntry(Resources a) {}
  public void addTransform(IndexedEntry.Scale a) {}
  public IndexedEntry.Scale getTransform() { return null; }
  public Viewport clamp(Viewport a) { return a; }
  public void setRotationStep(float a) {}
  public static class Scale {
    public float zoomAt(MapPoint3 a) { return 0f; }
    public float getMinZoom() { return 0f; }
  }
}
