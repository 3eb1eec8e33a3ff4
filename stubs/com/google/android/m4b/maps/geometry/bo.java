// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/AreaGroup uses.
package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.bo.k;

public class bo {
  public static class b_2 {
    public boolean hasNext() { return false; }
    public k a() { return null; }
    public void next() {}
  }
}
