// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ui/MarkerManager uses.
package com.google.android.m4b.maps.ui;

import android.content.res.Resources;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.android.m4b.maps.util.ThreadChecker;

public class MapMarker {
  public MapMarker(String a, MarkerOptions b, MarkerManager c, ShapeNode d, ThreadChecker e, ActionTracker f, Resources g) {}
  public void setDelegate(MapMarker.Delegate a) {}
  public void showInfoWindow() {}
  public void destroy() {}
  public void setDisplayed(boolean a) {}
  public Object getPosition() { return null; }
  public static class Delegate {
    public void onAdd() {}
    public boolean isShown() { return false; }
    public void checkReady() {}
    public void onRemove() {}
  }
}
