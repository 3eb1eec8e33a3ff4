// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MapView uses.
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.geometry.MapPoint3;
import java.util.ArrayList;

public class ClosestHitPicker {
  public void setDirty(boolean a) {}
  public boolean pickAt(float a, float b, MapPoint3 c, com.google.android.m4b.maps.camera.Projection2 d, ArrayList<RenderableLayer> e) { return false; }
}
