/*
 * Builds linked ar.b_2 instances at class initialization; public a_4 reaches b, and through b the
 * private c, d, e and f, each link passed as the third argument of a chained a(int, int, Object)
 * call.
 */
package com.google.android.m4b.maps.de;

import com.google.android.m4b.maps.ar.a;
import com.google.android.m4b.maps.ar.b_2;

public final class aa {
  private static b_2 b = new b_2();
  private static b_2 c = new b_2();
  private static b_2 d = new b_2();
  private static b_2 e = new b_2();
  private static b_2 f = new b_2();
  public static final b_2 a_4 = new b_2();
 static {
   // a_4 takes b before b's own chain runs; b already exists because the field initializers above
   // execute first.
   a_4.a(1051, 1, b).a(1054, 2, null).a(542, 3, 0L);
   b.a(533, 1, null).a(533, 2, 1L).a(548, 3, null)
       .a(533, 4, null).a(539, 5, l.e)
       .a(539, 6, c).a(539, 7, e)
       .a(536, 8, a.a_4);
   c.a(533, 1, null).a(1051, 2, d);
   d.a(542, 1, 1L).a(533, 2, 1L).a(533, 3, 2L).a(533, 4, null)
       .a(533, 5, null).a(533, 6, null);
   e.a(533, 1, null).a(533, 2, null).a(533, 3, null)
       .a(539, 4, l.e).a(542, 5, null)
       .a(1051, 6, f);
   f.a(548, 1, null).a(536, 2, a.a_4)
       .a(536, 3, a.a_4).a(548, 4, null).a(533, 5, null)
       .a(536, 6, a.a_4);
 }
}
