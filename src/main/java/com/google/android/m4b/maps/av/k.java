/*
 * Builds the public tables a_4, b and c. b nests the private tables d and e, and c nests f, g and
 * h, where g and h only wrap the tables b and a of au.a. Initializing k therefore also initializes
 * au.a.
 */
package com.google.android.m4b.maps.av;

public final class k {

  public static final com.google.android.m4b.maps.ar.b_2 a_4 = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 d = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 e = new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 b = new com.google.android.m4b.maps.ar.b_2();

  private static com.google.android.m4b.maps.ar.b_2 f = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 g = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 h = new com.google.android.m4b.maps.ar.b_2();

  public static final com.google.android.m4b.maps.ar.b_2 c = new com.google.android.m4b.maps.ar.b_2();

  static {

    // Each entry: type code, field number, default value or nested type.
    //
    a_4
      .a(286, 1, null);

    // d and e hold the same single entry but are separate objects, so fields 3 and 4 of b get
    // distinct tables.
    d
      .a(533, 1, null);

    e
      .a(533, 1, null);

    b
      .a(542, 1, null)
      .a(548, 2, null)
      .a(539, 3, d)
      .a(539, 4, e);

    f
      .a(548, 1, null)
      .a(1043, 2, null);

    g
      .a(539, 1, com.google.android.m4b.maps.au.a.b);

    // h declares only field 3.
    h
      .a(539, 3, com.google.android.m4b.maps.au.a.a);

    c
      .a(1051, 1, f)
      .a(539, 2, g)
      .a(539, 3, h);
  }
}
