// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that the stand-ins ui/GroundOverlayModel uses.
package com.google.android.m4b.maps.ui;

import android.graphics.Bitmap;

public class Image {
  public Bitmap getBitmap() { return null; }
}
