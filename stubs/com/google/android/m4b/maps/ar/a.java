// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that av/e_2, av/i, av/q and 17 more use.
package com.google.android.m4b.maps.ar;

import java.io.OutputStream;

public class a {
  public static Boolean a_4;
  public static b_2 b;
  public a(b_2 a) {}
  public boolean b(int a) { return false; }
  public int k(int a) { return 0; }
  public boolean j(int a) { return false; }
  public a e(int a) { return null; }
  public void a(OutputStream a) throws java.io.IOException {}
  public a a(byte[] a) throws java.io.IOException { return this; }
  public a g(int a) { return null; }
  public byte[] d() { return null; }
  public int d(int a) { return 0; }
  public String h(int a) { return null; }
  public void b(int a, Object b) {}
  public void a(int a, a b) {}
  public a c(int a, int b) { return null; }
  public void f(int a, int b) {}
  public void e(int a, int b) {}
  public void a(int a, boolean b) {}
  public void a(int a, float b) {}
}
