// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that tiles2/ShapeOverlay uses.
package com.google.android.m4b.maps.core;

import android.graphics.Canvas;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.tiles2.MapViewport;
import java.util.List;

public class ShapeModel extends PolygonModel {
  public float getZIndex() { return 0f; }
  public boolean isVisible() { return false; }
  public List<LatLng> getPoints() { return null; }
  public List<Object> getHoles() { return null; }
  public int getFillColor() { return 0; }
  public int getStrokeColor() { return 0; }
  public float getStrokeWidth() { return 0f; }
  public interface Listener {
    void onOverlayChanged(int a);
    float getZIndex();
    void detach();
    void draw(Canvas a, MapViewport b);
    boolean onTap(float a, float b);
  }
}
