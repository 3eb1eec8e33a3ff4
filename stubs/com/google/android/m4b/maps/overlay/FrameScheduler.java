// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MapView uses.
package com.google.android.m4b.maps.overlay;

public class FrameScheduler extends FrameListener {
  public FrameScheduler(Object a, MapView b) {}
  public void stopDriver() {}
  public void startDriver() {}
  public void setZoomControls(boolean a, boolean b) {}
  public interface FrameCallback {
  }
}
