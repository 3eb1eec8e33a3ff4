/*
 * Creates one public b_2 instance, a, that holds l.a under both 1 and 2.
 */
package com.google.android.m4b.maps.av;

import com.google.android.m4b.maps.ar.b_2;

public final class t {
  public static final b_2 a;

  static {
    a = new b_2();

    a.a(283, 1, (Object) l.a).a(283, 2, (Object) l.a);
  }
}
