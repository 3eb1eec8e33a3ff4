/*
 * Builds four b_2 instances in a static initializer, filling each one with chained a(int, int,
 * Object) calls. Only a_4 is public, and it is the root of the nesting described below, so outside
 * code sees the other three only through it.
 */
package com.google.android.m4b.maps.dc;

import com.google.android.m4b.maps.ar.b_2;
import com.google.android.m4b.maps.db.e_2;

public final class a {
  private static b_2 b = new b_2();
  private static b_2 c = new b_2();
  private static b_2 d = new b_2();
  /**
   * Public and final, so callers share this one instance and cannot swap it, though the static
   * block changes it through its a calls.
   */
  public static final b_2 a_4 = new b_2();

  // Wires the nested definitions together: a_4 holds b, b holds c, c holds d.
  static {
    b.a(539, 1, e_2.b)
        .a(536, 5, com.google.android.m4b.maps.ar.a.a_4).a(536, 2, com.google.android.m4b.maps.ar.a.a_4)
        .a(1051, 3, c)
        .a(536, 4, com.google.android.m4b.maps.ar.a.a_4);

    c.a(531, 1, null)
        .a(1051, 5, d)
        .a(536, 6, com.google.android.m4b.maps.ar.a.a_4)
        .a(547, 7, null);

    d.a(548, 1, null).a(531, 2, null);

    a_4.a(1045, 5, null)
        .a(1051, 1, b)
        .a(547, 4, null)
        .a(547, 2, null)
        .a(547, 3, null);
  }
}
