// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that the stand-ins ui/UiSettings uses.
package com.google.android.m4b.maps.ui;

import android.graphics.Point;

public class CameraProjection {
  public Point toScreenLocation(Object a) { return null; }
}
