/*
 * Builds two public tables. a_4 nests tables from this package's classes a, t and l, and under
 * field 9999 it nests the private wrapper c around ao.a's a_4. b is a three-field table with no
 * nested types.
 */
package com.google.android.m4b.maps.av;

public final class g_2 {

  private static com.google.android.m4b.maps.ar.b_2 c = new com.google.android.m4b.maps.ar.b_2();

  public static final com.google.android.m4b.maps.ar.b_2 a_4 = new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 b = new com.google.android.m4b.maps.ar.b_2();

  static {

    // Each entry: type code, field number, default value or nested type.
    //
    c
      .a(539, 1, com.google.android.m4b.maps.ao.a.a_4);

    a_4
      .a(292, 1, null)
      .a(277, 2, null)
      .a(283, 3, a.a)
      .a(539, 4, t.a)
      .a(539, 5, l.a)
      .a(548, 6, null)
      .a(539, 9999, c);

    b
      .a(292, 1, null)
      .a(277, 2, null)
      .a(548, 3, null);
  }
}
