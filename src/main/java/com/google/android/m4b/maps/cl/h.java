/*
 * Builds two parallel pairs of trees: a_4 with its wrapper b, and the private e with its wrapper
 * c. Each wrapper holds a single key-1 entry with first argument 1051 that nests the inner tree. e
 * matches a_4 at keys 1 to 3, including the shared cr.a.a at key 2, but nests d at key 4 where a_4
 * passes null.
 */
package com.google.android.m4b.maps.cl;

public final class h {

  public static final com.google.android.m4b.maps.ar.b_2 a_4 =
      new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 b =
      new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 d = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 e = new com.google.android.m4b.maps.ar.b_2();

  public static final com.google.android.m4b.maps.ar.b_2 c =
      new com.google.android.m4b.maps.ar.b_2();

  static {
    a_4.a(548, 1, null).a(539, 2, com.google.android.m4b.maps.cr.a.a).a(533, 3, null)
        .a(1045, 4, null);
    b.a(1051, 1, a_4);
    d.a(548, 1, null).a(533, 2, null).a(533, 3, null);
    e.a(548, 1, null).a(539, 2, com.google.android.m4b.maps.cr.a.a).a(539, 4, d)
        .a(533, 3, null);
    c.a(1051, 1, e);
  }
}
