// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bx/n, overlay/u use.
package com.google.android.m4b.maps.bx;

import android.graphics.Bitmap;

public class e_2 {
  public boolean a() { return false; }
  public void c() {}
  public Bitmap b() { return null; }
}
