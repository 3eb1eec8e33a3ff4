/*
 * Builds three ar.b_2 instances at class initialization; public a links to f_2.a_4, and public b
 * links to private c.
 */
package com.google.android.m4b.maps.de;

import com.google.android.m4b.maps.ar.b_2;

public final class i {
  private static b_2 c = new b_2();
  public static final b_2 a = new b_2();
  public static final b_2 b = new b_2();
 static {
   a.a(539, 1, f_2.a_4).a(533, 2, 1L).a(1043, 3, null).a(542, 4, null);
   b.a(533, 17, 1L).a(1050, 1, c).a(542, 4, null);
   c.a(290, 2, null).a(547, 3, null);
 }
}
