/*
 * Creates twenty b_2 instances in a static initializer and wires them into one public root, a. Its
 * chain uses second numbers 1 through 20, almost all with 1051. Besides the private instances, a
 * also takes c_2.b, w.b and m.a, so reading a initializes those classes if they are not yet
 * initialized. Each private instance is reached from a, either directly or through h, f, t or s.
 */
package com.google.android.m4b.maps.av;

import com.google.android.m4b.maps.ar.b_2;

public final class u {
  private static b_2 b;
  private static b_2 c;
  private static b_2 d;
  private static b_2 e;
  private static b_2 f;
  private static b_2 g;
  private static b_2 h;
  private static b_2 i;
  private static b_2 j;
  private static b_2 k;
  private static b_2 l;
  private static b_2 m_2;
  private static b_2 n;
  private static b_2 o;
  private static b_2 p;
  private static b_2 q;
  private static b_2 r;
  private static b_2 s;
  /**
   * This field named t obscures the class t inside this file. A reference such as t.a written here
   * would resolve to this field, not to the class.
   */
  private static b_2 t;
  public static final b_2 a;

  static {
    a = new b_2();
    b = new b_2();
    c = new b_2();
    d = new b_2();
    e = new b_2();
    f = new b_2();
    g = new b_2();
    h = new b_2();
    i = new b_2();
    j = new b_2();
    k = new b_2();
    l = new b_2();
    m_2 = new b_2();
    n = new b_2();
    o = new b_2();
    p = new b_2();
    q = new b_2();
    r = new b_2();
    s = new b_2();
    t = new b_2();

    // e is passed twice as one object, under 1051 at 5 and under 539 at 9, and f passes it again.
    // All three places therefore see the same entries.
    a.a(531, 1, (Object) null)
    .a(1051, 2, (Object) b)
    .a(1051, 3, (Object) c)
    .a(1051, 4, (Object) d)
    .a(1051, 5, (Object) e)
    .a(1051, 6, (Object) c_2.b)
    .a(1051, 7, (Object) w.b)
    .a(1051, 8, (Object) m.a)
    .a(539, 9, (Object) e)
    .a(1051, 10, (Object) h)
    .a(1051, 11, (Object) i)
    .a(1051, 12, (Object) f)
    .a(1051, 13, (Object) j)
    .a(1051, 14, (Object) k)
    .a(1051, 15, (Object) n)
    .a(1051, 16, (Object) l)
    .a(1051, 17, (Object) m_2)
    .a(1051, 18, (Object) o)
    .a(1051, 19, (Object) t)
    .a(1051, 20, (Object) p);

    // LONG_0 is the only non-null third argument below, and every other call passes null.
    Long LONG_0 = Long.valueOf(0L);

    // b, c and d get identical ten-call chains but remain separate objects, so editing one leaves
    // the other two unchanged.
    b.a(530, 1, (Object) null).a(530, 2, (Object) null).a(530, 3, (Object) null).a(533, 4, (Object) null).a(533, 5, (Object) LONG_0).a(533, 6, (Object) LONG_0).a(533, 7, (Object) LONG_0).a(533, 8, (Object) LONG_0).a(531, 9, (Object) null).a(531, 10, (Object) null);

    c.a(530, 1, (Object) null).a(530, 2, (Object) null).a(530, 3, (Object) null).a(533, 4, (Object) null).a(533, 5, (Object) LONG_0).a(533, 6, (Object) LONG_0).a(533, 7, (Object) LONG_0).a(533, 8, (Object) LONG_0).a(531, 9, (Object) null).a(531, 10, (Object) null);

    d.a(530, 1, (Object) null).a(530, 2, (Object) null).a(530, 3, (Object) null).a(533, 4, (Object) null).a(533, 5, (Object) LONG_0).a(533, 6, (Object) LONG_0).a(533, 7, (Object) LONG_0).a(533, 8, (Object) LONG_0).a(531, 9, (Object) null).a(531, 10, (Object) null);

    // e matches b, c and d except for an extra 530 call at 7. That call shifts the following calls
    // up by one, so e has eleven calls instead of ten: the LONG_0 values land on 8 and 9 and the
    // 531 calls on 10 and 11.
    e.a(530, 1, (Object) null).a(530, 2, (Object) null).a(530, 3, (Object) null).a(533, 4, (Object) null).a(533, 5, (Object) LONG_0).a(533, 6, (Object) LONG_0).a(530, 7, (Object) null).a(533, 8, (Object) LONG_0).a(533, 9, (Object) LONG_0).a(531, 10, (Object) null).a(531, 11, (Object) null);

    f.a(539, 1, (Object) e).a(530, 2, (Object) null).a(530, 3, (Object) null).a(530, 4, (Object) null);

    g.a(533, 1, (Object) null).a(530, 2, (Object) null).a(530, 3, (Object) null).a(530, 4, (Object) null);

    // g is reachable only through this call, since nothing else passes it.
    h.a(533, 1, (Object) null).a(1051, 2, (Object) g);

    // i, j, k, l and m_2 share one six-call shape, again as distinct objects, so a change meant
    // for all of them must be repeated on each.
    i.a(530, 1, (Object) null).a(533, 2, (Object) null).a(533, 3, (Object) LONG_0).a(533, 4, (Object) LONG_0).a(531, 5, (Object) null).a(531, 6, (Object) null);

    j.a(530, 1, (Object) null).a(533, 2, (Object) null).a(533, 3, (Object) LONG_0).a(533, 4, (Object) LONG_0).a(531, 5, (Object) null).a(531, 6, (Object) null);

    k.a(530, 1, (Object) null).a(533, 2, (Object) null).a(533, 3, (Object) LONG_0).a(533, 4, (Object) LONG_0).a(531, 5, (Object) null).a(531, 6, (Object) null);

    l.a(530, 1, (Object) null).a(533, 2, (Object) null).a(533, 3, (Object) LONG_0).a(533, 4, (Object) LONG_0).a(531, 5, (Object) null).a(531, 6, (Object) null);

    m_2.a(530, 1, (Object) null).a(533, 2, (Object) null).a(533, 3, (Object) LONG_0).a(533, 4, (Object) LONG_0).a(531, 5, (Object) null).a(531, 6, (Object) null);

    // n uses 1041 for its first five calls, the only place this number appears here.
    n.a(1041, 1, (Object) null).a(1041, 2, (Object) null).a(1041, 3, (Object) null).a(1041, 4, (Object) null).a(1041, 5, (Object) null).a(533, 6, (Object) null);

    o.a(542, 1, (Object) null).a(533, 2, (Object) null);

    p.a(548, 1, (Object) null).a(533, 2, (Object) null).a(533, 3, (Object) null).a(533, 4, (Object) null).a(533, 5, (Object) null).a(548, 6, (Object) null).a(1060, 7, (Object) null).a(542, 8, (Object) null).a(533, 9, (Object) null).a(548, 10, (Object) null);

    q.a(533, 1, (Object) null).a(542, 2, (Object) null).a(531, 3, (Object) null).a(531, 4, (Object) null).a(531, 5, (Object) null).a(529, 6, (Object) null).a(529, 7, (Object) null).a(529, 8, (Object) null).a(529, 9, (Object) null);

    r.a(533, 1, (Object) null).a(529, 2, (Object) null).a(533, 3, (Object) null).a(531, 4, (Object) null).a(531, 5, (Object) null).a(529, 6, (Object) null).a(529, 7, (Object) null).a(529, 8, (Object) null).a(533, 9, (Object) null).a(529, 10, (Object) null).a(529, 11, (Object) null);

    // s links r and q. It is reachable only because t passes it and a passes t under 19.
    s.a(1051, 1, (Object) r).a(539, 2, (Object) q);

    t.a(533, 1, (Object) null).a(539, 2, (Object) s);
  }
}
