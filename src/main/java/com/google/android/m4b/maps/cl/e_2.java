/*
 * Builds the public trees a and b from private helpers: a nests c, b nests e, h and i, and h nests
 * g. Each helper here is filled before a parent receives it. e draws mostly on other classes, so
 * running this block initializes f_2 and c_2 if they are not already initialized.
 */
package com.google.android.m4b.maps.cl;

public final class e_2 {

  private static com.google.android.m4b.maps.ar.b_2 c = new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 a =
      new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 d = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 e = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 f = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 g = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 h = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 i = new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 b =
      new com.google.android.m4b.maps.ar.b_2();

  static {
    c.a(533, 1, null).a(533, 2, null).a(533, 3, null);
    a.a(548, 1, null).a(548, 2, null).a(548, 4, null).a(548, 5, null).a(548, 6, null)
        .a(548, 7, null).a(548, 12, null).a(548, 13, null).a(548, 8, null).a(530, 9, null)
        .a(1045, 10, null).a(536, 11, null).a(539, 14, c);
    d.a(548, 1, null).a(548, 2, null).a(548, 3, null);
    // f_2.a_4 is passed under keys 1 and 7 to 11, and c_2.b under keys 2 and 3, the same instance
    // each time.
    e.a(539, 1, f_2.a_4).a(539, 2, c_2.b).a(539, 3, c_2.b)
        .a(539, 4, c_2.d).a(539, 5, c_2.a_4).a(548, 6, null)
        .a(539, 7, f_2.a_4).a(539, 8, f_2.a_4).a(539, 9, f_2.a_4)
        .a(539, 10, f_2.a_4).a(539, 11, f_2.a_4);
    f.a(539, 1, a).a(539, 2, d);
    g.a(542, 1, null).a(548, 2, null);
    h.a(533, 1, null).a(1051, 2, g).a(548, 3, null);
    i.a(533, 1, null);
    // Keys 3 and 4 are the only entries in this file with first argument 535.
    b.a(539, 1, e).a(539, 2, h).a(535, 3, null).a(535, 4, null)
        .a(539, 5, i);
  }
}
