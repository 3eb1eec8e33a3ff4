/*
 * Unlike the other tables, this static initializer passes concrete values as the third argument.
 * These are Long values, a single Boolean read from com.google.android.m4b.maps.ar.a.a_4, and one
 * String, with the nested instance b passed under 50. a_4 is the public root, and b is reachable
 * only through it.
 */
package com.google.android.m4b.maps.av;

import com.google.android.m4b.maps.ar.b_2;

public final class q {
  public static final b_2 a_4;
  private static b_2 b;

  static {
    a_4 = new b_2();
    b = new b_2();

    // LONG_0 is reused for every zero value. Long.valueOf already caches small values, so sharing
    // one reference changes no result.
    Long LONG_0 = Long.valueOf(0L);
    Boolean defaultFlag = com.google.android.m4b.maps.ar.a.a_4;

    a_4.a(533, 1, LONG_0).a(536, 2, defaultFlag).a(532, 3, Long.valueOf(604800L))
        .a(533, 4, Long.valueOf(86400L)).a(536, 5, defaultFlag).a(536, 6, defaultFlag).a(536, 7, defaultFlag)
        .a(536, 8, defaultFlag).a(533, 11, LONG_0).a(533, 12, LONG_0).a(533, 13, Long.valueOf(100L)).a(533, 14, Long.valueOf(300L))
        .a(533, 15, Long.valueOf(172800L)).a(533, 16, Long.valueOf(172800L)).a(533, 17, Long.valueOf(600L)).a(533, 18, Long.valueOf(180L)).a(533, 21, Long.valueOf(600L))
        .a(533, 22, Long.valueOf(76800L)).a(533, 23, Long.valueOf(1260L)).a(533, 24, Long.valueOf(120L)).a(533, 31, Long.valueOf(600L)).a(533, 32, Long.valueOf(86400L))
        .a(533, 34, Long.valueOf(12800L)).a(533, 35, Long.valueOf(14400L)).a(533, 36, Long.valueOf(1260L)).a(533, 37, Long.valueOf(86400L)).a(533, 38, Long.valueOf(120L))
        .a(533, 39, Long.valueOf(86400L)).a(548, 40, "").a(533, 41, LONG_0).a(533, 42, LONG_0).a(539, 50, b)
        .a(533, 200, Long.valueOf(900L)).a(533, 201, Long.valueOf(480L)).a(533, 202, Long.valueOf(140L));
    // b was constructed before a_4's chain ran, so a_4 already holds the same object that receives
    // these two calls.
    b.a(533, 1, LONG_0).a(531, 100, LONG_0);
  }
}
