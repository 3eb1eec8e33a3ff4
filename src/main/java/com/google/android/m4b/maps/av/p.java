/*
 * Links nine b_2 instances into a graph rooted at the public field a, using chained a(int, int,
 * Object) calls in a static initializer. All instances are created before any chain runs, so later
 * instances can be passed before they are configured. Every private instance is reachable from a,
 * and the initializer also pulls in l.a and t.a.
 */
package com.google.android.m4b.maps.av;

import com.google.android.m4b.maps.ar.b_2;

public final class p {
  public static final b_2 a;
  private static b_2 b;
  private static b_2 c;
  private static b_2 d;
  private static b_2 e;
  private static b_2 f;
  private static b_2 g;
  private static b_2 h;
  private static b_2 i;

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

    // h is passed twice as the same object, once with 1051 and once with 539. Second numbers 2 to
    // 4 are not used in this chain.
    a.a(542, 1, (Object) null).a(539, 5, (Object) b).a(1051, 6, (Object) h).a(539, 7, (Object) h).a(539, 8, (Object) i);
    b.a(542, 1, (Object) null).a(548, 2, (Object) null).a(548, 3, (Object) null).a(539, 4, (Object) g).a(539, 5, (Object) c).a(539, 6, (Object) d).a(539, 7, (Object) e).a(539, 8, (Object) f);
    c.a(539, 1, (Object) t.a).a(533, 2, (Object) null).a(533, 3, (Object) null).a(548, 4, (Object) null);
    d.a(539, 1, (Object) l.a);
    e.a(548, 1, (Object) null).a(539, 2, (Object) l.a).a(548, 3, (Object) null).a(1060, 4, (Object) null).a(548, 5, (Object) null).a(548, 6, (Object) null);
    f.a(1060, 1, (Object) null);
    g.a(1060, 2, (Object) null).a(536, 5, (Object) null);
    h.a(548, 1, (Object) null).a(548, 2, (Object) null).a(542, 3, (Object) null);
    // i passes g again, so g is shared between b and i.
    i.a(548, 1, (Object) null).a(548, 2, (Object) null).a(539, 3, (Object) g).a(539, 4, (Object) t.a).a(542, 5, (Object) null).a(548, 6, (Object) null).a(542, 7, (Object) null).a(533, 8, (Object) null).a(548, 9, (Object) null);
  }
}
