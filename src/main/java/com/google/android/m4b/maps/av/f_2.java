/*
 * Builds table a, whose fields mostly nest tables from other classes in this package, so
 * initializing this class initializes those classes too. Field 10 defaults to 15L; field numbers
 * skip 11 and end at 99.
 */
package com.google.android.m4b.maps.av;

public final class f_2 {

  public static final com.google.android.m4b.maps.ar.b_2 a = new com.google.android.m4b.maps.ar.b_2();

  static {

    // Each entry: type code, field number, default value or nested type.
    //
    a
      .a(539, 1, c_2.b)
      .a(539, 2, w.b)
      .a(539, 3, m.a)
      .a(539, 4, i.a_4)
      .a(539, 5, n.a)
      .a(1045, 6, null)
      .a(1059, 7, null)
      .a(539, 8, k.a_4)
      .a(539, 9, u.a)
      .a(533, 10, 15L)
      .a(1051, 12, k.b)
      .a(539, 13, v.a)
      .a(546, 14, null)
      .a(539, 15, o.a)
      .a(539, 16, s.a)
      .a(539, 17, r.a)
      .a(539, 18, p.a)
      .a(539, 99, e_2.a_4);
  }
}
