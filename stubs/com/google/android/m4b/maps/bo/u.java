// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cc/k, gl/AreaGroup use.
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.ax.a;
import com.google.android.m4b.maps.geometry.aj;
import com.google.android.m4b.maps.geometry.as;

public class u extends k {
  public u(int a, a b, aj c, Object d, as e, int f, String g, int h, float i, int j, int[] k, boolean l) {}
}
