// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bx/n uses.
package com.google.android.m4b.maps.bm;

import com.google.android.m4b.maps.bo.af;
import com.google.android.m4b.maps.bz.b_2;

public class f_2 {
  public int a(b_2 a, af b) { return 0; }
}
