// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/u uses.
package com.google.android.m4b.maps.overlay;

public class ap {
  public ap(u a) {}
  public void a(boolean a) {}
  public void b(boolean a) {}
  public void c(boolean a) {}
  public void d(boolean a) {}
  public boolean a() { return false; }
  public boolean b() { return false; }
  public boolean c() { return false; }
  public boolean d() { return false; }
  public interface b_2 {
  }
}
