// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that mapview/OverlayManager, mapview/ShapeSplitter use.
package com.google.android.m4b.maps.ui;

import com.google.android.m4b.maps.model.LatLngBounds;

public class GroundOverlayModel {
  public String getId() { return null; }
  public boolean isVisible() { return false; }
  public Image getImage() { return null; }
  public float getTransparency() { return 0f; }
  public float getBearing() { return 0f; }
  public LatLngBounds getBounds() { return null; }
  public boolean isClickable() { return false; }
  public void performClick() {}
  public double getAnchorU() { return 0d; }
  public double getAnchorV() { return 0d; }
  public float getZIndex() { return 0f; }
  public interface Renderer {
    void detach();
    void update(int a);
  }
}
