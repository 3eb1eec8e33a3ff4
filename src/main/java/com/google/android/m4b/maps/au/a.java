/*
 * Fills five b_2 field tables in one static block: the private tables c, d and e are completed
 * first, then reused as nested types inside the public tables a and b.
 */
package com.google.android.m4b.maps.au;

import com.google.android.m4b.maps.ar.b_2;

public final class a {

  private static b_2 c = new b_2();
  private static b_2 d = new b_2();
  private static b_2 e = new b_2();

  public static final b_2 a = new b_2();

  public static final b_2 b = new b_2();

  static {

    // Each entry: type code, field number, default value or nested type.
    //
    c
      .a(1043, 1, null)
      .a(1045, 2, null);

    d
      .a(1045, 1, null)
      .a(1060, 2, null);

    // One boxed 0L serves as the default for fields 1 and 2 of e.
    Long zero = 0L;
    e
      .a(533, 1, zero)
      .a(542, 2, zero)
      .a(547, 3, null);

    a
      .a(539, 1, c)
      .a(539, 2, e)
      .a(539, 3, e)
      .a(539, 5, e)
      .a(533, 4, null)
      .a(548, 6, null);

    b
      .a(539, 1, c)
      .a(539, 2, d)
      .a(539, 3, e);
  }
}
