/*
 * Builds eight ar.b_2 instances at class initialization, linking them through the third argument
 * of chained a(int, int, Object) calls; only a_4 is public.
 */
package com.google.android.m4b.maps.de;

import com.google.android.m4b.maps.ar.a;
import com.google.android.m4b.maps.ar.b_2;

public final class ae {
  private static b_2 b = new b_2();
  private static b_2 c = new b_2();
  private static b_2 d = new b_2();
  private static b_2 e = new b_2();
  private static b_2 f = new b_2();
  private static b_2 g = new b_2();
  private static b_2 h = new b_2();
  public static final b_2 a_4 = new b_2();
 static {
   // b takes a_4 before a_4's own entry is added below, which works because every field
   // initializer above has already run.
   b
       .a(542, 6, 0L)
       .a(534, 1, null)
       .a(539, 2, l.a)
       .a(1051, 3, a_4)
       .a(548, 4, null)
       .a(536, 5, a.a_4)
       .a(548, 7, null);
   c.a(542, 1, null).a(539, 2, k.a);
   a_4.a(547, 1, null);
   d.a(534, 1, null).a(542, 2, null).a(1046, 3, null);
   e.a(548, 1, null).a(542, 2, null).a(534, 3, null);
   f.a(542, 1, null).a(1051, 2, e);
   g.a(1046, 2, null);
   h.a(542, 1, null);
 }
}
