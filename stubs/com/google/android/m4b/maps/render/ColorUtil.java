// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/AreaLayer, overlay/BearingOverlay, overlay/FillLayer use.
package com.google.android.m4b.maps.render;

import javax.microedition.khronos.opengles.GL10;

public class ColorUtil {
  public static void applyColor(GL10 a, int b) {}
  public static void setGlColor(GL10 a, int b) {}
}
