// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that mapview/Overlay, mapview/OverlayManager, mapview/ShapeSplitter and 4 more use.
package com.google.android.m4b.maps.overlay;

public class FrameListener {
  public void onFrameRequested(boolean a, boolean b) {}
  public void onLocationChanged(boolean a, boolean b) {}
  public void onChanged(boolean a, boolean b) {}
}
