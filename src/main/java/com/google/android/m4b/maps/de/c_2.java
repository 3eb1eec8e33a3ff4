/*
 * Builds three ar.b_2 instances at class initialization; public b links to private c, while a
 * links to none.
 */
package com.google.android.m4b.maps.de;

import com.google.android.m4b.maps.ar.b_2;

public final class c_2 {
  private static b_2 c = new b_2();
  public static final b_2 b = new b_2();
  public static final b_2 a = new b_2();
 static {
   a.a(275, 1, null).a(545, 2, null);
   c.a(548, 1, null).a(548, 2, null);
   b.a(1051, 1, c).a(548, 2, null);
 }
}
