/*
 * Builds two public ar.b_2 instances, a and b, at class initialization, each linking to its own
 * private instance; a also links to f_2.a_4.
 */
package com.google.android.m4b.maps.de;

import com.google.android.m4b.maps.ar.b_2;

public final class d_2 {
  private static b_2 c = new b_2();
  private static b_2 d = new b_2();
  public static final b_2 a = new b_2();
  public static final b_2 b = new b_2();
 static {
   a.a(283, 1, f_2.a_4).a(538, 2, c);
   c.a(292, 3, null).a(292, 4, null);
   b.a(286, 1, null).a(538, 2, d);
   d.a(291, 3, null).a(292, 4, null);
 }
}
