// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u, overlay/u use.
package com.google.android.m4b.maps.overlay;

import android.content.res.Resources;
import com.google.android.m4b.maps.bz.c_2;

public class ao {
  public ao(Resources a) {}
  public c_2 b() { return null; }
  public void a(Object a) {}
  public void a(float a) {}
}
