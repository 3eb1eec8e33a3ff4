// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that j/aa uses.
package com.google.android.m4b.maps.j;

import android.os.IBinder;
import com.google.android.m4b.maps.g.a;
import com.google.android.m4b.maps.h.q;

public class z {
  public int a_4;
  public IBinder b;
  public z(int a, IBinder b, a c, boolean d, boolean e) {}
  public q[] b() { return null; }
  public int c() { return 0; }
  public int d() { return 0; }
}
