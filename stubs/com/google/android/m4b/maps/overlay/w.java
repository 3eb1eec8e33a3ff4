// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/ViewPointRecorder, overlay/u use.
package com.google.android.m4b.maps.overlay;

public class w {
  public w(w.a[] a) {}
  public static class a {
    public a(int a, int b, int c, int d, int e, int f) {}
    public a(int a) {}
    public void a(boolean a) {}
  }
}
