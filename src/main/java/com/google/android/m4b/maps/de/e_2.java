/*
 * Builds five ar.b_2 instances at class initialization: public a links to private c, private d
 * links to public b, and private e links to a.
 */
package com.google.android.m4b.maps.de;

import com.google.android.m4b.maps.ar.b_2;

public final class e_2 {
  private static b_2 c = new b_2();
  private static b_2 d = new b_2();
  private static b_2 e = new b_2();
  public static final b_2 a = new b_2();
  public static final b_2 b = new b_2();
 static {
   a.a(542, 1, 1L).a(292, 2, null).a(548, 3, null).a(548, 4, null).a(1051, 5, c).a(533, 6, null).a(533, 7, null);
   c.a(292, 1, null).a(548, 2, null).a(548, 3, null);
   b.a(292, 1, null).a(1060, 2, null);
   d.a(292, 1, null).a(1060, 2, null).a(1051, 3, b);
   e.a(1051, 1, a);
 }
}
