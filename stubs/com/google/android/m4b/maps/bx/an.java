// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u, bx/j, bx/m and 1 more use.
package com.google.android.m4b.maps.bx;

import android.content.Context;
import android.content.res.Resources;
import com.google.android.m4b.maps.ay.m;
import com.google.android.m4b.maps.ch.e_2;
import com.google.android.m4b.maps.geometry.bg;

public class an {
  public static void d() {}
  public static void a(bg a, Context b, Resources c, m d, e_2 e) {}
}
