/*
 * Builds two public ar.b_2 instances at class initialization; a_4 links to b, which in turn links
 * to aa.a_4 and ar.a.a_4.
 */
package com.google.android.m4b.maps.de;

import com.google.android.m4b.maps.ar.a;
import com.google.android.m4b.maps.ar.b_2;

public final class ad {
  private static b_2 c = new b_2();
  public static final b_2 a_4 = new b_2();
  public static final b_2 b = new b_2();
 static {
   a_4.a(532, 1, null).a(1051, 2, b).a(532, 3, null);
   b.a(533, 1, null).a(541, 2, null).a(532, 7, null)
       .a(548, 3, null).a(548, 4, null).a(539, 5, aa.a_4)
       .a(536, 6, a.a_4);
 }
}
