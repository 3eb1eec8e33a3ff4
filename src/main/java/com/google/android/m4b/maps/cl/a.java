/*
 * Fills the single public b_2 a with ten chained entries keyed from 2 to 13; only keys 2 and 10
 * carry a Long argument (1 and -1), and the rest pass null.
 */
package com.google.android.m4b.maps.cl;

public final class a {

  public static final com.google.android.m4b.maps.ar.b_2 a =
      new com.google.android.m4b.maps.ar.b_2();

  static {
    a.a(542, 2, Long.valueOf(1L)).a(536, 3, null).a(536, 6, null).a(542, 7, null).a(536, 8,
        null).a(536, 9, null).a(533, 10, Long.valueOf(-1L)).a(533, 11, null).a(533, 12, null).a(548,
        13, null);
  }
}
