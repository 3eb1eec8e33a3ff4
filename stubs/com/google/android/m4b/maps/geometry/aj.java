// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cc/k, gl/AreaGroup use.
package com.google.android.m4b.maps.geometry;

public class aj {
  public aj c(float a) { return null; }
  public int b() { return 0; }
  public aj b(float a) { return null; }
  public float d() { return 0f; }
  public float b(int a) { return 0f; }
  public af a(int a) { return null; }
  public void a(af a) {}
  public float d(int a) { return 0f; }
  public static aj b(int[] a) { return null; }
  public af c() { return null; }
  public void a(int a, af b) {}
  public static aj a(af a, af b) { return null; }
}
