// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that dd/a, dd/b_2 use.
package com.google.android.m4b.maps.cu;

public class a {
  public static int a(int a) { return 0; }
  public static void a(int a, long b) {}
  public static int d(int a, long b) { return 0; }
  public static int b(int a, Object b) { return 0; }
  public static int e(int a, long b) { return 0; }
  public void c(int a, long b) {}
  public static int f(int a, long b) { return 0; }
  public static void a(int a, Object b) {}
  public static void a(int a, byte[] b) {}
  public static int b(int a, byte[] b) { return 0; }
  public static void b(int a, long b) {}
  public static class a_2 extends RuntimeException {
  }
}
