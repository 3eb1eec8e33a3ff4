/*
 * Builds fifteen b_2 instances and links them, through chained a(int, int, Object) calls, into
 * three public roots: a, b and c. a and b share h. a passes h four times under 1051, and each of
 * the private d, e, f and g that b passes also starts by passing h. c reaches m and l through n.
 * Every instance is constructed before any chain runs, so forward references such as a passing h
 * and i are non-null.
 */
package com.google.android.m4b.maps.av;

import com.google.android.m4b.maps.ar.b_2;

public final class s {
  private static b_2 d;
  private static b_2 e;
  private static b_2 f;
  private static b_2 g;
  private static b_2 h;
  private static b_2 i;
  private static b_2 j;
  private static b_2 k;
  private static b_2 l;
  private static b_2 m;
  private static b_2 n;
  private static b_2 o;
  public static final b_2 a;
  public static final b_2 b;
  public static final b_2 c;

  static {
    a = new b_2();
    b = new b_2();
    d = new b_2();
    e = new b_2();
    f = new b_2();
    g = new b_2();
    h = new b_2();
    i = new b_2();
    j = new b_2();
    k = new b_2();
    l = new b_2();
    m = new b_2();
    c = new b_2();
    n = new b_2();
    o = new b_2();

    a.a(1051, 1, (Object) h).a(1051, 2, (Object) h).a(1051, 3, (Object) h).a(1051, 4, (Object) h).a(548, 5, (Object) null).a(539, 6, (Object) i);
    b.a(1051, 1, (Object) d).a(1051, 2, (Object) e).a(1051, 3, (Object) f).a(1051, 4, (Object) g).a(548, 5, (Object) null).a(539, 6, (Object) j);
    d.a(539, 1, (Object) h).a(1051, 2, (Object) h);
    e.a(539, 1, (Object) h).a(1051, 2, (Object) h);
    f.a(539, 1, (Object) h).a(1051, 2, (Object) h);
    g.a(539, 1, (Object) h).a(530, 2, (Object) null).a(530, 3, (Object) null).a(536, 4, (Object) null);
    // h is the most shared instance here, with seven references from a, d, e, f and g. Any change
    // to its chain affects all of them.
    h.a(531, 2, (Object) null).a(531, 3, (Object) null).a(531, 4, (Object) null).a(533, 5, (Object) null);
    i.a(1043, 1, (Object) null).a(1051, 2, (Object) k);
    // j reaches k, which i also passes, and l, which c reaches through n as well.
    j.a(1043, 2, (Object) null).a(1051, 3, (Object) k).a(1059, 4, (Object) null).a(1059, 5, (Object) null).a(539, 6, (Object) l);
    k.a(533, 1, (Object) null).a(531, 2, (Object) null).a(533, 3, (Object) null);
    Long LONG_0 = Long.valueOf(0L);
    // Only the first call gets a value, the shared LONG_0. The remaining second numbers run
    // without gaps from 50 to 76, all with null.
    l.a(533, 1, (Object) LONG_0).a(533, 50, (Object) null).a(533, 51, (Object) null).a(533, 52, (Object) null).a(533, 53, (Object) null).a(533, 54, (Object) null).a(533, 55, (Object) null).a(533, 56, (Object) null).a(530, 57, (Object) null).a(530, 58, (Object) null).a(530, 59, (Object) null).a(533, 60, (Object) null).a(533, 61, (Object) null).a(533, 62, (Object) null).a(536, 63, (Object) null).a(533, 64, (Object) null).a(530, 65, (Object) null).a(533, 66, (Object) null).a(533, 67, (Object) null).a(530, 68, (Object) null).a(530, 69, (Object) null).a(530, 70, (Object) null).a(533, 71, (Object) null).a(533, 72, (Object) null).a(533, 73, (Object) null).a(533, 74, (Object) null).a(533, 75, (Object) null).a(530, 76, (Object) null);
    // Both calls on m pass LONG_0.
    m.a(533, 1, (Object) LONG_0).a(533, 2, (Object) LONG_0);
    c.a(539, 1, (Object) n);
    n.a(539, 1, (Object) m).a(539, 2, (Object) l);
    o.a(533, 1, (Object) null);
  }
}
