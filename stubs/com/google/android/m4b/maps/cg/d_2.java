// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u uses.
package com.google.android.m4b.maps.cg;

import android.content.Context;
import android.content.res.Resources;
import com.google.android.m4b.maps.ay.aa;
import com.google.android.m4b.maps.ay.m;
import com.google.android.m4b.maps.ch.e_2;
import com.google.android.m4b.maps.ui.by;

public class d_2 extends m {
  public Context c() { return null; }
  public Resources d() { return null; }
  public d_2 a() { return null; }
  public e_2 i() { return null; }
  public aa f() { return null; }
  public by b() { return null; }
}
