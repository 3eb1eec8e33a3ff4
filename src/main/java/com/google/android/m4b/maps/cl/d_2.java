/*
 * Fills public a_4 with four entries, three of which nest the private trees b, c and d. The local
 * shared reads ao.e_2.a_4 once and passes that same object to both b (with first argument 283) and
 * d, while c nests ao.f_2.a_4 instead. Reading these ao and cz fields initializes those classes
 * before the entries are added.
 */
package com.google.android.m4b.maps.cl;

public final class d_2 {

  public static final com.google.android.m4b.maps.ar.b_2 a_4 =
      new com.google.android.m4b.maps.ar.b_2();

  private static com.google.android.m4b.maps.ar.b_2 b = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 c = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 d = new com.google.android.m4b.maps.ar.b_2();

  static {
    a_4.a(1051, 1, b).a(1051, 2, c).a(1054, 3, null).a(1051, 4, d);
    com.google.android.m4b.maps.ar.b_2 shared = com.google.android.m4b.maps.ao.e_2.a_4;
    // b's keys 9 and 10 are registered between keys 1 and 2, and -16777216 at key 5 is its only
    // Long argument.
    b.a(283, 1, shared).a(533, 9, null).a(533, 10, null).a(542, 2, null)
        .a(542, 11, null).a(541, 3, null).a(548, 4, null).a(541, 5, Long.valueOf(-16777216L))
        .a(539, 6, com.google.android.m4b.maps.ao.a.a_4).a(536, 7, null)
        .a(539, 8, com.google.android.m4b.maps.cz.a.a);
    c.a(539, 1, com.google.android.m4b.maps.ao.f_2.a_4).a(547, 5, null).a(541, 2, null)
        .a(530, 3, Long.valueOf(1065353216L)).a(536, 4, null);
    d.a(539, 1, shared).a(530, 2, null).a(541, 3, null).a(530, 4,
        Long.valueOf(1065353216L)).a(541, 5, null);
  }
}
