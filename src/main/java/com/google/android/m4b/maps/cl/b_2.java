/*
 * Fills public a_4 with eight entries keyed 1 to 8. Three of them take objects: the private b,
 * d_2.a_4 and cn.a.a_4, so reading those foreign fields initializes d_2 and cn.a first if they are
 * not already initialized.
 */
package com.google.android.m4b.maps.cl;

public final class b_2 {

  public static final com.google.android.m4b.maps.ar.b_2 a_4 =
      new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 b = new com.google.android.m4b.maps.ar.b_2();

  static {
    a_4.a(542, 1, Long.valueOf(0L)).a(548, 2, null).a(533, 3, null).a(1051, 4, b).a(539, 6,
        d_2.a_4).a(1045, 5, null).a(536, 7, null).a(539, 8, com.google.android.m4b.maps.cn.a.a_4);
    // b holds two entries with null arguments, the same pair that j.b registers.
    b.a(292, 1, null).a(548, 2, null);
  }
}
