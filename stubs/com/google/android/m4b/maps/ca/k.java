// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bx/n, cc/k use.
package com.google.android.m4b.maps.ca;

import android.graphics.Bitmap;
import javax.microedition.khronos.opengles.GL10;

public class k {
  public k(d_2 a) {}
  public void f() {}
  public void b(Bitmap a) {}
  public static void a(GL10 a) {}
  public float d() { return 0f; }
  public float b() { return 0f; }
  public float c() { return 0f; }
  public static int a(int a, int b) { return 0; }
}
