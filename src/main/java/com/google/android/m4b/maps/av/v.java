/*
 * Builds a three-level chain in which a holds d, d holds c, and c holds l.a. b stands alone with a
 * single 1044 call.
 */
package com.google.android.m4b.maps.av;

import com.google.android.m4b.maps.ar.b_2;

public final class v {
  private static b_2 c;
  private static b_2 d;
  public static final b_2 a;
  public static final b_2 b;

  static {
    c = new b_2();
    d = new b_2();
    a = new b_2();
    b = new b_2();

    c.a(1051, 1, (Object) l.a);
    d.a(1051, 1, (Object) c);
    a.a(539, 1, (Object) d);
    b.a(1044, 1, (Object) null);
  }
}
