/*
 * Builds the public tables a and b as one-field wrappers: a nests g, and b nests h, which in turn
 * nests f under field 1. The private tables c, d and e are filled first, with d nesting c under
 * field 5 and e under field 6.
 */
package com.google.android.m4b.maps.av;

public final class b_2 {

  private static com.google.android.m4b.maps.ar.b_2 c = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 d = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 e = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 f = new com.google.android.m4b.maps.ar.b_2();

  public static final com.google.android.m4b.maps.ar.b_2 a = new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 b = new com.google.android.m4b.maps.ar.b_2();

  private static com.google.android.m4b.maps.ar.b_2 g = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 h = new com.google.android.m4b.maps.ar.b_2();

  static {

    // Each entry: type code, field number, default value or nested type.
    //
    c
      .a(548, 1, null)
      .a(1045, 2, null)
      .a(533, 3, null)
      .a(533, 4, null)
      .a(530, 5, null)
      .a(533, 6, null)
      .a(530, 7, null);

    d
      .a(548, 1, null)
      .a(533, 2, null)
      .a(533, 3, null)
      .a(530, 4, null)
      .a(1051, 5, c)
      .a(539, 6, e);

    e
      .a(548, 1, null)
      .a(533, 2, null)
      .a(533, 3, null)
      .a(533, 4, null)
      .a(533, 5, null)
      .a(533, 6, null);

    f
      .a(547, 1, null)
      .a(547, 2, null)
      .a(533, 3, null)
      .a(533, 4, null)
      .a(533, 5, null);

    // g and h are passed here before their own entries are added below. Both were created by field
    // initializers declared above this static block, and those run first, so the arguments are
    // never null.
    a.a(539, 1, g);
    b.a(539, 1, h);

    g
      .a(1060, 1, null);

    h
      .a(539, 1, f);
  }
}
