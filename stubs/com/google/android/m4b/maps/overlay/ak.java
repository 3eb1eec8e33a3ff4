// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u, overlay/u use.
package com.google.android.m4b.maps.overlay;

import android.content.res.Resources;
import com.google.android.m4b.maps.bw.f_2;
import com.google.android.m4b.maps.ch.e_2;
import com.google.android.m4b.maps.geometry.bg;

public abstract class ak extends com.google.android.m4b.maps.bx.q {
  public void a(bg a) {}
  public bg p() { return null; }
  public static ak a(bg a, Resources b, e_2 c, f_2 d) { return null; }
  public static al a(Resources a, bg b, e_2 c, f_2 d) { return null; }
  public static ak c(bg a, Resources b, e_2 c, f_2 d) { return null; }
  public static ak b(bg a, Resources b, e_2 c, f_2 d) { return null; }
  public static ak a(bg a, bg b, Resources c, e_2 d, f_2 e) { return null; }
}
