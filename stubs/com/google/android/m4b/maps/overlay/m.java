// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/CameraController, overlay/MapView, overlay/u use.
package com.google.android.m4b.maps.overlay;

public class m {
  public m(Object a, u b) {}
  public void f() {}
  public void e() {}
  public void a(boolean a, boolean b) {}
  public interface b_2 {
  }
}
