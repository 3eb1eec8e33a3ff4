/*
 * Fills public a_4 as a root over trees from i, b_2, g_2, a and all seven public fields of c_2. It
 * registers each key from 1 to 22 once but out of order, and first use initializes those classes.
 */
package com.google.android.m4b.maps.cl;

public final class f_2 {

  public static final com.google.android.m4b.maps.ar.b_2 a_4 =
      new com.google.android.m4b.maps.ar.b_2();

  static {
    a_4.a(1051, 1, i.a_4).a(1051, 2, b_2.a_4).a(539, 3, g_2.a_4)
        .a(531, 21, null).a(539, 20, a.a).a(542, 4, Long.valueOf(0L)).a(1054, 10, null)
        .a(539, 5, c_2.a_4).a(539, 6, c_2.b).a(539, 9, c_2.c)
        .a(539, 11, c_2.d).a(539, 12, c_2.e).a(539, 18, c_2.f)
        .a(539, 22, c_2.g).a(548, 7, null).a(532, 8, null).a(533, 13, null)
        .a(536, 14, null).a(536, 15, null).a(536, 16, null).a(547, 17, null).a(536, 19, null);
  }
}
