// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u uses.
package com.google.android.m4b.maps.bd;

import android.os.Handler;
import com.google.android.m4b.maps.cg.j;

public class a extends j {
  public a(u a, s b, Handler c) {}
}
