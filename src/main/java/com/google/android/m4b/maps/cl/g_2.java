/*
 * Fills public a_4 with nine entries keyed between 2 and 15; keys 14, 12 and 7 nest trees read
 * from al.a, j and cx.a, which initializes those classes first.
 */
package com.google.android.m4b.maps.cl;

public final class g_2 {

  public static final com.google.android.m4b.maps.ar.b_2 a_4 =
      new com.google.android.m4b.maps.ar.b_2();
  static {
    a_4
        .a(548, 2, null)
        .a(548, 3, null)
        .a(536, 4, null)
        .a(539, 14, com.google.android.m4b.maps.al.a.a_4)
        .a(542, 5, Long.valueOf(0L))
        .a(1051, 12, j.a)
        .a(539, 7, com.google.android.m4b.maps.cx.a.a)
        .a(541, 13, null)
        .a(548, 15, null);
  }
}
