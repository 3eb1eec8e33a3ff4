// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the GL map view base.
package com.google.android.m4b.maps.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class y extends View {
  public y(Context a) { super(a); }
  public void i(boolean a) {}
  public void b(int a) {}
  public void a(Object a) {}
  public void c(float a, float b) {}
  public void e(float a, float b) {}
  public void d(float a, float b) {}
  public boolean b(float a, float b) { return false; }
  public boolean f(float a, float b) { return false; }
  public void n() {}
  public void o() {}
  public void a(float a, float b) {}
  public ao u() { return null; }
  public void v() {}
  public void r() {}
  public void s() {}
  public boolean w() { return false; }
  public boolean a(MotionEvent a) { return false; }
}
