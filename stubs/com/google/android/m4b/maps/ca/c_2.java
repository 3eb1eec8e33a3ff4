// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cc/k, gl/AreaGroup use.
package com.google.android.m4b.maps.ca;

import javax.microedition.khronos.opengles.GL10;

public class c_2 {
  public static int a(int a) { return 0; }
  public static void a(GL10 a, int b) {}
}
