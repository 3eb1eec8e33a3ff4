// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u uses.
package com.google.android.m4b.maps.bd;

import android.view.View;
import com.google.android.m4b.maps.cg.bg;
import com.google.android.m4b.maps.ui.by;
import java.util.concurrent.Executor;

public class o extends bg {
  public o(u a, View b, Object c, boolean d, Executor e, by f) {}
}
