/*
 * Builds fifteen ar.b_2 instances while the class initializes, linking them by passing an
 * instance, local or from l, o, cl.h, cn.a or ar.a, as the third argument of chained a(int, int,
 * Object) calls.
 */
package com.google.android.m4b.maps.de;

import com.google.android.m4b.maps.ar.a;
import com.google.android.m4b.maps.ar.b_2;
import com.google.android.m4b.maps.cl.h;

public final class ab {
  private static b_2 f = new b_2();
  private static b_2 g = new b_2();
  /**
   * A field named h would take precedence over the type in h.a_4 below, which names the imported
   * cl.h rather than this package's h, so this name must differ; l_2 and o_2 keep l.e and o.a_4
   * resolving to types the same way.
   */
  private static b_2 h_3 = new b_2();
  private static b_2 i = new b_2();
  private static b_2 j = new b_2();
  private static b_2 k = new b_2();
  private static b_2 l_2 = new b_2();
  private static b_2 m = new b_2();
  private static b_2 n = new b_2();
  private static b_2 o_2 = new b_2();
  public static final b_2 a_4 = new b_2();
  public static final b_2 b = new b_2();
  public static final b_2 c = new b_2();
  public static final b_2 d = new b_2();
  public static final b_2 e = new b_2();
 static {
   a_4.a(539, 1, e).a(547, 2, null).a(1051, 3, o.a_4)
       .a(539, 4, f).a(539, 5, o.b);
   f.a(1060, 1, null).a(1060, 2, null).a(533, 3, null);
   b.a(541, 1, null).a(1054, 2, null).a(1054, 3, null)
       .a(542, 4, 1L).a(542, 5, 1L).a(530, 6, 1065353216L)
       .a(1045, 7, null).a(536, 8, a.a_4).a(533, 9, null)
       .a(542, 10, 1L).a(536, 11, a.a_4);
   c.a(539, 1, b).a(1051, 9, e).a(1051, 10, m);
   g.a(541, 1, null).a(542, 2, 100L);
   h_3.a(539, 1, e).a(547, 2, null);
   d.a(539, 1, g).a(1051, 9, h_3);
   i.a(539, 1, b).a(542, 2, 2L).a(539, 3, m)
       .a(1051, 10, j);
   j.a(539, 1, l.e).a(536, 2, a.a_4);
   k.a(539, 1, g).a(542, 2, 2L).a(1051, 10, h.a_4);
   // cn.a is written fully qualified because a alone names the imported ar.a.
   m.a(542, 1, 2L).a(533, 4, 60L).a(539, 2, com.google.android.m4b.maps.cn.a.a_4).a(548, 3, null);
   // Calls need not follow the numeric order of the second argument: this chain starts at 2, jumps
   // to 30 and registers 1 near the end.
   e
       .a(277, 2, null)
       .a(277, 3, null)
       .a(277, 4, null)
       .a(532, 30, null)
       .a(542, 5, 1L)
       .a(533, 8, null)
       .a(533, 31, -1L)
       .a(533, 33, null)
       .a(548, 6, null)
       .a(548, 9, null)
       .a(548, 10, null)
       .a(1045, 12, null)
       .a(548, 13, null)
       .a(548, 14, null)
       .a(548, 15, null)
       .a(539, 27, com.google.android.m4b.maps.cn.a.a_4)
       .a(548, 28, null)
       .a(539, 29, n)
       .a(533, 32, null)
       .a(536, 34, null)
       .a(286, 1, null)
       .a(541, 7, null);
   n.a(548, 1, null).a(1051, 2, o_2).a(548, 3, null);
   o_2.a(548, 1, null).a(548, 2, null);
 }
}
