// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u uses.
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.geometry.bg;

public class c_2 {
  public static class a {
    public c_2.a a(String a) { return null; }
    public bg a() { return null; }
  }
}
