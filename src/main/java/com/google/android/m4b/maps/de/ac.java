/*
 * Builds twenty-one ar.b_2 instances at class initialization, of which only a is public. The
 * private ones are linked through the third argument of chained a(int, int, Object) calls. The
 * chains also pass instances from i, l, p and c_2. a refers to itself, and s is passed from both r
 * and t.
 */
package com.google.android.m4b.maps.de;

import com.google.android.m4b.maps.ar.b_2;

public final class ac {
  private static b_2 b = new b_2();
  private static b_2 c = new b_2();
  private static b_2 d = new b_2();
  private static b_2 e = new b_2();
  private static b_2 f = new b_2();
  private static b_2 g = new b_2();
  private static b_2 h = new b_2();
  /**
   * A field named i would take precedence over the type in i.a and i.b below, so this name must
   * differ; l_2 and p_2 likewise keep l.b and p.a_4 resolving to their types.
   */
  private static b_2 i_2 = new b_2();
  private static b_2 j = new b_2();
  private static b_2 k = new b_2();
  private static b_2 l_2 = new b_2();
  private static b_2 m = new b_2();
  private static b_2 n = new b_2();
  private static b_2 o = new b_2();
  private static b_2 p_2 = new b_2();
  private static b_2 q = new b_2();
  private static b_2 r = new b_2();
  private static b_2 s = new b_2();
  private static b_2 t = new b_2();
  private static b_2 u = new b_2();
  public static final b_2 a = new b_2();
 static {
   b.a(542, 1, 0L).a(548, 2, null).a(539, 3, i.a);
   c.a(548, 1, null).a(548, 2, null).a(539, 3, l.b)
       .a(1054, 6, null);
   // Passing a into its own chain works because the field already holds its instance when the
   // static block starts, so entry 5 points back at a.
   a.a(539, 1, c).a(1051, 4, i_2)
       .a(1051, 5, a).a(541, 6, 0L).a(542, 7, 0L).a(1051, 8, g)
       .a(1045, 9, null).a(539, 10, i.b);
   d.a(539, 1, l.b)
       .a(539, 2, l.b).a(533, 3, 100L).a(1045, 8, null)
       .a(533, 5, 1L).a(533, 6, 0L).a(539, 7, i.a)
       .a(542, 9, 50L);
   e
       .a(1051, 1, a)
       .a(536, 2, null)
       .a(533, 3, null)
       .a(1051, 4, c)
       .a(1051, 5, c)
       .a(1051, 6, h)
       .a(539, 7, i.b)
       .a(1051, 8, f)
       .a(539, 9, p.a_4);
   f.a(542, 1, null).a(548, 2, null);
   g.a(548, 1, null).a(548, 2, null).a(548, 3, null).a(548, 4, null);
   h.a(548, 1, null).a(548, 2, null).a(539, 3, u).a(548, 4, null)
       .a(548, 5, null).a(548, 6, null).a(542, 10, null).a(531, 8, null).a(531, 9, null);
   i_2.a(539, 1, h).a(1051, 2, t).a(1045, 4, null)
       .a(1051, 5, j).a(533, 6, null).a(1045, 7, null);
   j.a(548, 1, null).a(1045, 2, null).a(1045, 3, null).a(533, 4, null);
   k.a(1060, 1, null).a(1060, 2, null).a(1060, 3, null).a(533, 4, null);
   l_2.a(1051, 1, h).a(1051, 2, m).a(1051, 3, n)
       .a(1051, 4, m).a(1051, 5, h);
   m.a(539, 1, c).a(1045, 2, null);
   n
       .a(548, 1, null)
       .a(1045, 2, null)
       .a(1051, 3, p_2)
       .a(1051, 4, q)
       .a(1051, 5, q)
       .a(1051, 6, o);
   o.a(533, 1, null).a(1045, 2, null);
   p_2.a(1045, 1, null).a(1060, 2, null).a(533, 3, null);
   q.a(533, 1, null).a(1051, 2, r).a(548, 3, null);
   r.a(533, 1, null).a(539, 2, s);
   // t passes s under entries 2 and 6, and r passes it under entry 2.
   s
       .a(539, 1, c_2.a)
       .a(542, 2, null)
       .a(545, 3, null)
       .a(1045, 4, null)
       .a(548, 5, null)
       .a(1045, 6, null)
       .a(1045, 7, null);
   t.a(548, 1, null).a(1051, 2, s).a(548, 4, null)
       .a(539, 6, s);
   u.a(541, 1, null).a(541, 2, null).a(536, 3, null);
 }
}
