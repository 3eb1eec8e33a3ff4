// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bx/n uses.
package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.bo.af;

public class bp {
  public bq a() { return null; }
  public boolean a(af a) { return false; }
}
