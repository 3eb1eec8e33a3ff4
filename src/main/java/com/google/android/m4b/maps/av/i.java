/*
 * Builds public table a_4, whose field 5 nests the private two-field table b and whose field 3
 * nests t.a. Fields 1 and 4 default to 1L and 0L, and fields 2, 6 and 9998 all default to ar.a's
 * a_4.
 */
package com.google.android.m4b.maps.av;

public final class i {

  private static com.google.android.m4b.maps.ar.b_2 b = new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 a_4 = new com.google.android.m4b.maps.ar.b_2();

  static {

    // Each entry: type code, field number, default value or nested type.
    //
    b
      .a(1045, 1, null)
      .a(1045, 2, null);

    a_4
      .a(535, 1, 1L)
      .a(536, 2, com.google.android.m4b.maps.ar.a.a_4)
      .a(539, 3, t.a)
      .a(533, 4, 0L)
      .a(539, 5, b)
      .a(536, 6, com.google.android.m4b.maps.ar.a.a_4)
      .a(536, 9998, com.google.android.m4b.maps.ar.a.a_4);
  }
}
