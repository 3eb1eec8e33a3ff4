/*
 * Fills public a with a key-2 entry that nests b; b is filled only afterward, with the same two
 * entries as the private b in b_2.
 */
package com.google.android.m4b.maps.cl;

public final class j {
  public static final com.google.android.m4b.maps.ar.b_2 a =
      new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 b =
      new com.google.android.m4b.maps.ar.b_2();

  static {
    a.a(286, 1, null).a(1051, 2, b);
    b.a(292, 1, null).a(548, 2, null);
  }
}
