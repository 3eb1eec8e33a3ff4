// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u, overlay/u use.
package com.google.android.m4b.maps.bw;

import android.content.Context;
import com.google.android.m4b.maps.ay.m;
import com.google.android.m4b.maps.cg.d_2;
import com.google.android.m4b.maps.ch.e_2;

public class f_2 {
  public f_2(Context a, m b, Runnable c, e_2 d, d_2 e) {}
}
