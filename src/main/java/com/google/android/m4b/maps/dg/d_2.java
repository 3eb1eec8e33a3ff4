/*
 * Builds a second group of b_2 schemas the same way: the fields are constructed first, then a
 * static block chains a(int, int, Object) calls on each of them. Several entries nest c_2.a_4, and
 * reading it makes c_2 finish its own initializer before these entries are added.
 */
package com.google.android.m4b.maps.dg;

import com.google.android.m4b.maps.ar.b_2;

public final class d_2 {
  public static final b_2 a = new b_2();
  public static final b_2 b = new b_2();
  public static final b_2 c = new b_2();
  public static final b_2 d = new b_2();
  private static b_2 g = new b_2();
  private static b_2 h = new b_2();
  private static b_2 i = new b_2();
  private static b_2 j = new b_2();
  private static b_2 k = new b_2();
  private static b_2 l = new b_2();
  private static b_2 m = new b_2();
  private static b_2 n = new b_2();
  private static b_2 o = new b_2();
  private static b_2 p = new b_2();
  private static b_2 q = new b_2();
  private static b_2 r = new b_2();
  public static final b_2 e = new b_2();
  private static b_2 s = new b_2();
  public static final b_2 f = new b_2();
  private static b_2 t = new b_2();

  // All schemas are created above and filled in here, so they can refer to each other.
  static {
    // a nests h under entries 1 and 2 before h's own entries are added a few lines below.
    a.a(539, 1, h).a(539, 2, h)
        .a(533, 3, null).a(533, 4, null).a(548, 5, null)
        .a(536, 6, null).a(536, 7, null).a(536, 8, null);
    b.a(533, 1, null).a(533, 2, null);
    // c reaches p and h through g, and r directly.
    c.a(1051, 1, g).a(1051, 2, r);
    d.a(1051, 1, p);
    g.a(539, 1, h).a(548, 3, null)
        .a(1051, 4, p).a(530, 5, null);
    h.a(533, 1, null).a(533, 2, null)
        .a(533, 3, null);
    i.a(531, 1, null).a(531, 2, null)
        .a(536, 3, null);
    // a_4 already has its entries here, because reading c_2.a_4 runs c_2's static initializer
    // first.
    j.a(539, 1, c_2.a_4).a(531, 2, null)
        .a(530, 3, null);
    k.a(539, 1, l);
    l.a(542, 1, null);
    m.a(1051, 1, j).a(530, 2, null)
        .a(542, 3, null);
    n.a(548, 1, null).a(548, 2, null)
        .a(539, 3, c_2.a_4).a(530, 4, null)
        .a(536, 5, null).a(536, 6, null).a(536, 7, null)
        .a(1051, 8, s).a(539, 9, o);
    o.a(533, 1, null).a(531, 2, null)
        .a(533, 3, null);
    // p is nested by d, g and q, and in turn nests m, n and k, which nest j, o, s and l.
    p.a(531, 1, null).a(531, 2, null)
        .a(539, 4, m).a(539, 5, n)
        .a(539, 6, k).a(548, 7, null);
    q.a(531, 1, null).a(531, 2, null)
        .a(1051, 3, p).a(1051, 4, r);
    r.a(548, 1, null).a(531, 2, null)
        .a(531, 3, null).a(542, 4, null);
    e.a(531, 1, null).a(531, 2, null).a(539, 3, s);
    s.a(548, 1, null).a(548, 2, null)
        .a(548, 3, null).a(548, 4, null)
        .a(531, 5, null).a(531, 6, null)
        .a(531, 7, null);
    f.a(548, 1, null);
    t.a(548, 1, null).a(531, 2, null)
        .a(531, 3, null).a(531, 4, null)
        .a(548, 5, null).a(539, 6, c_2.a_4)
        .a(529, 7, null);
  }
}
