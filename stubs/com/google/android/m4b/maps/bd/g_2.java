// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u uses.
package com.google.android.m4b.maps.bd;

import android.os.Handler;
import com.google.android.m4b.maps.geometry.bg;
import com.google.android.m4b.maps.bm.i;
import com.google.android.m4b.maps.ui.ad;
import com.google.android.m4b.maps.ui.bt;

public class g_2 extends ad {
  public boolean d() { return false; }
  public bg e() { return null; }
  public boolean a() { return false; }
  public void b() {}
  public static g_2 a(i a, Handler b, bt c) { return null; }
}
