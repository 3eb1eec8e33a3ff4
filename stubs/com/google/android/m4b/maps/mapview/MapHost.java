// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that mapview/ControlledTask, mapview/MyLocationController, mapview/OverlayManager use.
package com.google.android.m4b.maps.mapview;

import android.content.res.Resources;
import com.google.android.m4b.maps.overlay.MyLocationOverlay;

public class MapHost {
  public void registerFlag(ControlledTask a) {}
  public Resources getResources() { return null; }
  public void removeOverlay(MyLocationOverlay a) {}
  public MyLocationOverlay createMyLocationOverlay(boolean a) { return null; }
  public void addOverlay(MyLocationOverlay a) {}
  public void addHostListener(OverlayManager a) {}
  public void requestRender() {}
  public void invalidate(boolean a, boolean b) {}
  public interface HostListener {
  }
}
