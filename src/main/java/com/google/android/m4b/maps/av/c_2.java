/*
 * Defines table a, whose fields mostly default to -1L (field 5 to -9999L, field 6 to 0L), and
 * table b, which reuses a as the nested type of its fields 1, 3 and 4.
 */
package com.google.android.m4b.maps.av;

public final class c_2 {

  public static final com.google.android.m4b.maps.ar.b_2 a = new com.google.android.m4b.maps.ar.b_2();

  public static final com.google.android.m4b.maps.ar.b_2 b = new com.google.android.m4b.maps.ar.b_2();

  static {
    // Each entry: type code, field number, default value or nested type.
    a
      .a(533, 1, -1L)
      .a(533, 2, -1L)
      .a(533, 3, -1L)
      .a(533, 4, -1L)
      .a(533, 5, -9999L)
      .a(533, 6, 0L)
      .a(533, 7, -1L)
      .a(533, 8, -1L)
      .a(539, 9, l.a)
      .a(542, 10, null)
      .a(533, 11, null)
      .a(533, 12, null);
    b
      .a(283, 1, a)
      .a(275, 2, null)
      .a(1051, 3, a)
      .a(1051, 4, a)
      .a(533, 5, 0L);
  }
}
