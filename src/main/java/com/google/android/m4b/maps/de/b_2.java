/*
 * Builds five ar.b_2 instances at class initialization; a links to b, while c, d and e take no
 * other instance.
 */
package com.google.android.m4b.maps.de;

public final class b_2 {
  /**
   * Fully qualified because this class's own simple name b_2 would otherwise hide the ar.b_2 type.
   */
  private static com.google.android.m4b.maps.ar.b_2 d = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 e = new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 a = new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 b = new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 c = new com.google.android.m4b.maps.ar.b_2();
 static {
   d.a(548, 1, null).a(548, 2, null).a(548, 3, null);
   e.a(542, 1, null).a(548, 2, null).a(531, 3, null).a(531, 4, null);
   a.a(1051, 1, b);
   b.a(542, 1, null);
   c.a(542, 1, 0L);
 }
}
