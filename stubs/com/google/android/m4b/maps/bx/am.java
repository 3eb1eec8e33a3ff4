// Compile stand-in for a part of the bundled maps SDK that is not in the tree: GL transforms placing a sprite on the map.
package com.google.android.m4b.maps.bx;

import com.google.android.m4b.maps.bo.af;
import com.google.android.m4b.maps.bz.b_2;
import com.google.android.m4b.maps.ca.d_2;
import javax.microedition.khronos.opengles.GL10;

public class am {
  public static void a(d_2 a, b_2 b, af c, float d) {}
  public static void a(GL10 a, b_2 b) {}
}
