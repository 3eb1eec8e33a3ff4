// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u uses.
package com.google.android.m4b.maps.bd;

import com.google.android.m4b.maps.ay.m;
import com.google.android.m4b.maps.bw.f_2;
import com.google.android.m4b.maps.bx.q;
import com.google.android.m4b.maps.ch.e_2;
import com.google.android.m4b.maps.ui.aw;
import java.util.concurrent.ScheduledExecutorService;

public class k extends q implements aw {
  public k(u a, ScheduledExecutorService b, m c, e_2 d, f_2 e) {}
}
