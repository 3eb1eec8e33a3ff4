// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/ZoomTableQuadTree, overlay/u use.
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.bo.af;
import com.google.android.m4b.maps.bx.d_2;
import com.google.android.m4b.maps.bz.b_2;
import java.util.ArrayList;

public class k {
  public void a(boolean a) {}
  public boolean a(float a, float b, af c, b_2 d, ArrayList<d_2> e) { return false; }
}
