/*
 * Builds the public table a from eight private tables declared ahead of it. a nests b three times
 * (fields 3, 4 and 11), and c, e, g, h and i once each; e wraps d, and g nests f three times.
 * Fields 1, 2, 6 to 10, 14 and 15 of a pass null.
 */
package com.google.android.m4b.maps.av;

public final class d_2 {

  private static com.google.android.m4b.maps.ar.b_2 b = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 c = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 d = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 e = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 f = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 g = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 h = new com.google.android.m4b.maps.ar.b_2();

  public static final com.google.android.m4b.maps.ar.b_2 a = new com.google.android.m4b.maps.ar.b_2();

  private static com.google.android.m4b.maps.ar.b_2 i = new com.google.android.m4b.maps.ar.b_2();

  static {

    // Each entry: type code, field number, default value or nested type.
    //
    b
      .a(533, 1, null)
      .a(533, 2, null)
      .a(533, 3, null)
      .a(533, 4, null)
      .a(533, 5, null)
      .a(533, 6, null)
      .a(533, 7, null);

    c
      .a(542, 1, null)
      .a(542, 2, null)
      .a(533, 3, null)
      .a(533, 4, null);

    // Only field 2 of d has a default, 1L; fields 1 and 3 pass null.
    d
      .a(542, 1, null)
      .a(542, 2, 1L)
      .a(533, 3, null);

    e
      .a(1051, 1, d);

    f
      .a(533, 1, null)
      .a(533, 2, null);

    g
      .a(539, 1, f)
      .a(539, 2, f)
      .a(539, 3, f);

    h
      .a(533, 1, null)
      .a(533, 2, null)
      .a(533, 3, null)
      .a(533, 4, null);

    // a nests i at field 17 before i's entries are added at the end of this block. i already
    // exists because its field initializer runs before the static block.
    a
      .a(275, 1, null)
      .a(277, 2, null)
      .a(539, 3, b)
      .a(539, 4, b)
      .a(1051, 5, c)
      .a(533, 6, null)
      .a(533, 7, null)
      .a(533, 8, null)
      .a(533, 9, null)
      .a(533, 10, null)
      .a(539, 11, b)
      .a(539, 12, e)
      .a(539, 13, g)
      .a(533, 14, null)
      .a(533, 15, null)
      .a(539, 16, h)
      .a(539, 17, i);

    // i registers field 17 between 10 and 11, so its entries are not listed in number order.
    // Fields 1 to 25 each appear once, and field 5 is the only one with code 536.
    i
      .a(533, 1, null)
      .a(533, 2, null)
      .a(533, 3, null)
      .a(533, 4, null)
      .a(536, 5, null)
      .a(533, 6, null)
      .a(533, 7, null)
      .a(533, 8, null)
      .a(533, 9, null)
      .a(533, 10, null)
      .a(533, 17, null)
      .a(533, 11, null)
      .a(533, 12, null)
      .a(533, 13, null)
      .a(533, 14, null)
      .a(533, 15, null)
      .a(533, 16, null)
      .a(533, 18, null)
      .a(533, 19, null)
      .a(533, 20, null)
      .a(533, 21, null)
      .a(533, 22, null)
      .a(533, 23, null)
      .a(533, 24, null)
      .a(533, 25, null);
  }
}
