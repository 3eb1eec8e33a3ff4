/*
 * Builds one public b_2 tree at class load. a gets four entries, and three of them nest the
 * private trees b, c and d, which the same static block then fills.
 */
package com.google.android.m4b.maps.ck;

import com.google.android.m4b.maps.ar.b_2;

public final class a {

  public static final b_2 a = new b_2();
  private static b_2 b = new b_2();
  private static b_2 c = new b_2();
  private static b_2 d = new b_2();

  static {
    // b, c and d are handed to a here while they are still empty, and their own entries are added
    // on the following lines.
    a.a(539, 1, b).a(539, 2, c).a(539, 3, d).a(530, 4, null);
    b.a(529, 2, null).a(529, 3, null).a(529, 1, null);
    c.a(530, 1, null).a(530, 2, null).a(530, 3, null);
    d.a(533, 1, null).a(533, 2, null);
  }
}
