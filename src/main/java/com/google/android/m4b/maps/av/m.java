/*
 * Builds the public tables a, b, c, d and e in two static blocks, which Java runs in textual
 * order. The first fills f and a. The second fills b, which nests a together with c_2.a and w.a,
 * and it fills the private g, h, i and j_2 that c nests.
 */
package com.google.android.m4b.maps.av;

public final class m {

  private static com.google.android.m4b.maps.ar.b_2 f = new com.google.android.m4b.maps.ar.b_2();

  public static final com.google.android.m4b.maps.ar.b_2 a = new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 b = new com.google.android.m4b.maps.ar.b_2();

  private static com.google.android.m4b.maps.ar.b_2 g = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 h = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 i = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 j_2 = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 k = new com.google.android.m4b.maps.ar.b_2();

  public static final com.google.android.m4b.maps.ar.b_2 c = new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 d = new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 e = new com.google.android.m4b.maps.ar.b_2();

  static {

    // Each entry: type code, field number, default value or nested type.
    //
    f
      .a(548, 1, null)
      .a(548, 2, null)
      .a(548, 3, null)
      .a(548, 4, null)
      .a(548, 5, null);

    // Reading g_2.a_4 and g_2.b here triggers g_2's static initialization if it has not yet run.
    // Field 19 nests the private f filled just above.
    a
      .a(539, 1, l.a)
      .a(548, 2, null)
      .a(533, 3, null)
      .a(533, 4, null)
      .a(1051, 5, g_2.a_4)
      .a(531, 6, null)
      .a(536, 7, null)
      .a(542, 8, null)
      .a(548, 9, null)
      .a(533, 10, null)
      .a(533, 11, null)
      .a(533, 12, null)
      .a(533, 13, null)
      .a(539, 14, j.a)
      .a(548, 15, null)
      .a(530, 16, null)
      .a(536, 17, null)
      .a(548, 18, null)
      .a(539, 19, f)
      .a(533, 20, null)
      .a(1051, 21, g_2.b)
      .a(533, 22, null);
  }

  static {

    // b nests a, which the first static block has already filled.
    b
      .a(539, 1, a)
      .a(539, 2, c_2.a)
      .a(539, 3, w.a)
      .a(530, 4, null)
      .a(530, 5, null);

    g
      .a(542, 1, null)
      .a(548, 2, null)
      .a(548, 3, null)
      .a(533, 4, null)
      .a(533, 5, null);

    h
      .a(548, 1, null)
      .a(548, 2, null)
      .a(542, 3, null);

    // i is given j_2 before j_2's entries are added. j_2 is non-null because its field initializer
    // ran before both static blocks.
    i
      .a(539, 1, j_2);

    j_2
      .a(530, 1, null)
      .a(530, 2, null)
      .a(530, 3, null)
      .a(531, 4, null);

    // c's fields 1 to 11 mostly use code 548 with no default; fields 6, 7 and 10 nest g, h and i.
    c
      .a(548, 1, null)
      .a(548, 2, null)
      .a(548, 3, null)
      .a(548, 4, null)
      .a(548, 5, null)
      .a(539, 6, g)
      .a(539, 7, h)
      .a(548, 8, null)
      .a(548, 9, null)
      .a(539, 10, i)
      .a(548, 11, null);

    // d lists field 8 right after field 1, and fields 1 to 8 each appear once.
    d
      .a(548, 1, null)
      .a(533, 8, null)
      .a(548, 2, null)
      .a(533, 3, null)
      .a(533, 4, null)
      .a(548, 5, null)
      .a(533, 6, null)
      .a(548, 7, null);

    e
      .a(548, 1, null)
      .a(548, 2, null);
  }
}
