/*
 * Builds six ar.b_2 instances at class initialization. Public a_4 carries entries numbered 1 to 10
 * and 17 to 49, and links to private c, d, e and f and to ar.a.a_4 and ar.a.b. Public b also links
 * to c.
 */
package com.google.android.m4b.maps.de;

import com.google.android.m4b.maps.ar.a;
import com.google.android.m4b.maps.ar.b_2;

public final class h {
  private static b_2 c = new b_2();
  private static b_2 d = new b_2();
  private static b_2 e = new b_2();
  private static b_2 f = new b_2();
  public static final b_2 b = new b_2();
  public static final b_2 a_4 = new b_2();
 static {
   // Entries are not added in numeric order, with 49 and 44 early and 46 mid-chain, so locate an
   // entry by its number rather than its place.
   a_4.a(548, 1, null).a(548, 6, null).a(548, 49, null).a(548, 9, null)
       .a(548, 44, null).a(536, 2, a.a_4).a(533, 3, null)
       .a(536, 4, a.a_4).a(548, 5, null).a(536, 7, a.a_4)
       .a(548, 8, null).a(536, 10, a.a_4).a(548, 17, null)
       .a(548, 18, null).a(548, 19, null).a(548, 20, null).a(536, 21, a.a_4)
       .a(542, 22, 1L).a(1045, 23, null).a(1051, 46, f).a(542, 24, null)
       .a(542, 25, 0L).a(1045, 26, null).a(548, 27, null).a(548, 28, null)
       .a(536, 29, a.a_4).a(536, 30, a.a_4).a(539, 31, c)
       .a(536, 32, a.b).a(536, 33, a.b).a(536, 34, null)
       .a(536, 35, a.a_4).a(536, 36, a.a_4).a(548, 37, null)
       .a(548, 38, null).a(548, 39, null).a(548, 40, null).a(533, 47, null)
       .a(533, 48, null).a(539, 41, d).a(536, 42, null)
       .a(539, 43, e).a(536, 45, a.a_4);
   b.a(548, 1, null).a(548, 3, null).a(539, 2, c).a(548, 4, null);
   c.a(548, 1, null).a(532, 2, null);
   d.a(548, 1, null).a(548, 2, null).a(548, 3, null);
   e.a(548, 1, null).a(548, 2, null);
   f.a(548, 1, null).a(548, 2, null);
 }
}
