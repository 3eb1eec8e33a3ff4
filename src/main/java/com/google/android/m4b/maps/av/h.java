/*
 * Builds three public entry tables, each a single field wrapping a private table: a wraps d, b
 * wraps e, and c wraps f. The large table h is nested under field 2 of both e and f, so both
 * receive the same h object.
 */
package com.google.android.m4b.maps.av;

public final class h {

  public static final com.google.android.m4b.maps.ar.b_2 a = new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 b = new com.google.android.m4b.maps.ar.b_2();

  private static com.google.android.m4b.maps.ar.b_2 d = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 e = new com.google.android.m4b.maps.ar.b_2();

  public static final com.google.android.m4b.maps.ar.b_2 c = new com.google.android.m4b.maps.ar.b_2();

  private static com.google.android.m4b.maps.ar.b_2 f = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 g = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 h = new com.google.android.m4b.maps.ar.b_2();

  static {

    // Each entry: type code, field number, default value or nested type.
    //
    a
      .a(539, 1, d);
    b
      .a(539, 1, e);
    d
      .a(1043, 1, null);
    e
      .a(1059, 1, null)
      .a(539, 2, h);
    c
      .a(539, 1, f);
    f
      .a(539, 1, g)
      .a(539, 2, h);

    // One boxed 0L is the default for field 1 of both g and h; every other field of h passes null.
    Long zero = 0L;
    g
      .a(533, 1, zero);
    // h is passed to e and f above before its entries are added here. Its field initializer has
    // already created it, so those calls get a non-null object.
    h
      .a(533, 1, zero)
      .a(533, 50, null)
      .a(533, 51, null)
      .a(533, 52, null)
      .a(530, 53, null)
      .a(533, 54, null)
      .a(533, 55, null)
      .a(533, 56, null)
      .a(533, 57, null)
      .a(533, 58, null)
      .a(530, 59, null)
      .a(530, 60, null)
      .a(530, 61, null)
      .a(533, 62, null)
      .a(533, 63, null)
      .a(533, 64, null)
      .a(533, 65, null)
      .a(533, 66, null)
      .a(533, 67, null)
      .a(533, 68, null)
      .a(533, 69, null)
      .a(533, 70, null)
      .a(533, 71, null)
      .a(533, 72, null)
      .a(536, 73, null)
      .a(536, 74, null);
  }
}
