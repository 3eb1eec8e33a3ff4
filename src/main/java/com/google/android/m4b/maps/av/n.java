/*
 * Builds public table a as a one-field wrapper around the private table c, whose field 101 nests
 * the private table b. The tables are filled from the innermost outward: b, then c, then a.
 */
package com.google.android.m4b.maps.av;

public final class n {

  private static com.google.android.m4b.maps.ar.b_2 b = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 c = new com.google.android.m4b.maps.ar.b_2();

  public static final com.google.android.m4b.maps.ar.b_2 a = new com.google.android.m4b.maps.ar.b_2();

  static {

    // Each entry: type code, field number, default value or nested type.
    //
    b
      .a(277, 1, null)
      .a(533, 2, null)
      .a(529, 3, null)
      .a(529, 4, null);

    c
      .a(275, 1, null)
      .a(292, 2, null)
      .a(542, 3, null)
      .a(539, 101, b);

    a
      .a(1051, 1, c);
  }
}
