// Compile stand-in for a part of the bundled maps SDK that is not in the tree: an immutable-map builder.
package com.google.android.m4b.maps.ab;

import java.util.Map;

public class af {
  public static a i() { return new a(); }
  public static class a {
    public a a(Object a, Object b) { return this; }
    public Map a() { return null; }
  }
}
