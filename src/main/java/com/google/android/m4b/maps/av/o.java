/*
 * Builds a fixed graph of b_2 instances in a static initializer. Every instance is created first.
 * Then each one gets a chain of a(int, int, Object) calls whose third argument is null, another
 * instance from this class, or a field of the classes l, m, t or w. The public fields a and b are
 * the two roots, and each private field ends up passed, directly or through others, into a or b.
 * The first read of a or b runs this initializer once, under normal Java class initialization, and
 * also initializes l, m, t and w if they are not yet initialized.
 */
package com.google.android.m4b.maps.av;

import com.google.android.m4b.maps.ar.b_2;

public final class o {
  private static b_2 c;
  private static b_2 d;
  private static b_2 e;
  private static b_2 f;
  private static b_2 g;
  private static b_2 h;
  private static b_2 i;
  private static b_2 j;
  private static b_2 k;
  /**
   * The _2 suffix on l_2, m_2, t_2 and w_2 keeps these names apart from the classes l, m, t and w
   * read below. A field named plain t would obscure the class t, so an expression like t.a would
   * no longer reach that class.
   */
  private static b_2 l_2;
  private static b_2 m_2;
  private static b_2 n;
  private static b_2 o;
  private static b_2 p;
  private static b_2 q;
  private static b_2 r;
  private static b_2 s;
  private static b_2 t_2;
  private static b_2 u;
  private static b_2 v;
  private static b_2 w_2;
  private static b_2 x;
  private static b_2 y;
  private static b_2 z;
  private static b_2 A;
  private static b_2 B;
  private static b_2 C;
  private static b_2 D;
  /**
   * This root makes a single call that passes y, so everything under y (j through x, plus k via
   * t_2) is reached only through a.
   */
  public static final b_2 a;
  /**
   * This second root passes i and C. Through them it also reaches c, d, e, f, g, h, z, A, u, v,
   * w_2, B and D.
   */
  public static final b_2 b;

  static {
    // All thirty instances are constructed before any a(...) call, because some chains pass an
    // instance that is configured only later. For example, C passes D one line before D gets its
    // own call. If D were constructed at that point instead, C would receive null.
    c = new b_2();
    d = new b_2();
    e = new b_2();
    f = new b_2();
    g = new b_2();
    h = new b_2();
    i = new b_2();
    j = new b_2();
    k = new b_2();
    l_2 = new b_2();
    m_2 = new b_2();
    n = new b_2();
    o = new b_2();
    p = new b_2();
    q = new b_2();
    r = new b_2();
    s = new b_2();
    t_2 = new b_2();
    u = new b_2();
    v = new b_2();
    w_2 = new b_2();
    x = new b_2();
    y = new b_2();
    a = new b_2();
    z = new b_2();
    A = new b_2();
    B = new b_2();
    C = new b_2();
    b = new b_2();
    D = new b_2();

    c.a(532, 1, (Object) null).a(548, 2, (Object) null).a(548, 3, (Object) null).a(548, 4, (Object) null).a(533, 5, (Object) null);
    d.a(548, 1, (Object) null).a(548, 2, (Object) null).a(548, 3, (Object) null).a(548, 4, (Object) null).a(548, 5, (Object) null).a(1051, 6, (Object) c).a(1060, 7, (Object) null);
    e.a(548, 1, (Object) null).a(548, 2, (Object) null);
    // l.a is also passed by q and s, and t.a by n and t_2. These are the same objects, so every
    // one of these chains sees the same entries.
    f.a(539, 1, (Object) l.a).a(533, 2, (Object) null).a(539, 3, (Object) t.a).a(548, 4, (Object) null);
    g.a(1045, 1, (Object) null).a(1045, 2, (Object) null);
    h.a(548, 1, (Object) null).a(533, 2, (Object) null).a(533, 3, (Object) null).a(1060, 4, (Object) null).a(548, 5, (Object) null);
    // i's second numbers skip 7 and 13. The h passed here is the same object that D passes under
    // 1, so h is shared by both branches of b.
    i.a(548, 1, (Object) null).a(1060, 2, (Object) null).a(1051, 3, (Object) d).a(1051, 4, (Object) e).a(539, 5, (Object) f).a(548, 6, (Object) null).a(539, 8, (Object) g).a(536, 9, (Object) null).a(1051, 10, (Object) h).a(533, 11, (Object) null).a(533, 12, (Object) null).a(532, 14, (Object) null);
    j.a(1060, 1, (Object) null).a(548, 3, (Object) null).a(536, 4, (Object) null);
    k.a(536, 1, (Object) null).a(1060, 2, (Object) null);
    l_2.a(539, 1, (Object) m.a);
    m_2.a(548, 1, (Object) null);
    n.a(539, 1, (Object) t.a).a(533, 2, (Object) null).a(548, 3, (Object) null);
    o.a(1060, 1, (Object) null);
    p.a(548, 1, (Object) null);
    q.a(548, 1, (Object) null).a(539, 2, (Object) l.a).a(548, 3, (Object) null).a(548, 4, (Object) null).a(548, 5, (Object) null).a(1060, 6, (Object) null);
    r.a(548, 1, (Object) null).a(533, 2, (Object) null);
    s.a(548, 1, (Object) null).a(548, 2, (Object) null).a(548, 3, (Object) null).a(539, 4, (Object) l.a).a(1051, 5, (Object) w.a).a(532, 6, (Object) null);
    t_2.a(548, 1, (Object) null).a(539, 2, (Object) t.a).a(539, 3, (Object) k);
    u.a(541, 1, (Object) null).a(541, 2, (Object) null);
    v.a(548, 1, (Object) null).a(548, 2, (Object) null);
    w_2.a(548, 1, (Object) null).a(548, 2, (Object) null).a(1060, 3, (Object) null).a(1051, 4, (Object) u).a(539, 5, (Object) v).a(542, 6, (Object) null);
    x.a(1043, 1, (Object) null).a(1044, 2, (Object) null);
    // The last call uses 9 after 13, so within a chain the second numbers are not passed in
    // ascending order; the numbers in this chain are still all distinct.
    y.a(548, 1, (Object) null).a(539, 2, (Object) j).a(539, 3, (Object) l_2).a(539, 4, (Object) m_2).a(539, 5, (Object) n).a(539, 6, (Object) o).a(539, 7, (Object) p).a(539, 8, (Object) s).a(539, 10, (Object) q).a(539, 11, (Object) t_2).a(539, 12, (Object) x).a(539, 13, (Object) r).a(539, 9, (Object) m.d);

    a.a(1051, 1, (Object) y);
    z.a(1045, 1, (Object) null).a(1045, 2, (Object) null);
    A.a(547, 1, (Object) null);
    B.a(548, 1, (Object) null).a(1043, 2, (Object) null).a(532, 3, (Object) null);
    // C passes D before D has been given its entry, which relies on the construction step at the
    // top.
    C.a(533, 1, (Object) null).a(539, 2, (Object) z).a(539, 3, (Object) A).a(1051, 4, (Object) w_2).a(1051, 5, (Object) B).a(539, 6, (Object) D);

    b.a(1051, 1, (Object) i).a(1051, 2, (Object) C);
    D.a(1051, 1, (Object) h);
  }
}
