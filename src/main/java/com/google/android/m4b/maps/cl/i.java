/*
 * Builds public a_4, b and c, with private d, e and f nested only in a_4. c, made of two null
 * entries with first argument 285, is reused: f nests it under keys 1 and 2, and b nests it under
 * key 1. b passes ao.e_2.a_4 under keys 3 to 6, with first argument 1051 at key 4 and 539
 * elsewhere.
 */
package com.google.android.m4b.maps.cl;

public final class i {

  public static final com.google.android.m4b.maps.ar.b_2 a_4 =
      new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 d = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 e = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 f = new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 b =
      new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 c =
      new com.google.android.m4b.maps.ar.b_2();

  static {
    // b, d, e and f reach a_4 before their own entries are added below, and c likewise reaches f
    // and b before it is filled on the last line.
    a_4.a(539, 1, com.google.android.m4b.maps.cr.a.a).a(539, 6, e)
        .a(539, 8, com.google.android.m4b.maps.cr.b_2.a_4).a(539, 3, f).a(539, 4, b)
        .a(539, 5, d);
    d.a(548, 1, null).a(548, 2, null).a(548, 3, null);

    e.a(533, 1, null).a(533, 2, null);
    f.a(539, 1, c).a(539, 2, c).a(533, 3, null);
    b.a(541, 2, null).a(541, 7, null).a(541, 8, Long.valueOf(17L)).a(539, 1, c)
        .a(539, 3, com.google.android.m4b.maps.ao.e_2.a_4)
        .a(1051, 4, com.google.android.m4b.maps.ao.e_2.a_4)
        .a(539, 5, com.google.android.m4b.maps.ao.e_2.a_4)
        .a(539, 6, com.google.android.m4b.maps.ao.e_2.a_4);
    c.a(285, 1, null).a(285, 2, null);
  }
}
