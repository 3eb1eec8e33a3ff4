/*
 * Defines seven public b_2 trees and eight private helpers, h to o, and each helper is nested only
 * inside a_4 or b. Field initializers create every instance first, and then the single static
 * block adds all entries. b nests l, m, n and o, and m and n in turn nest a_4, so a_4 is reachable
 * both directly and through b. f_2 reads all seven public fields, and e_2 reads a_4, b and d.
 */
package com.google.android.m4b.maps.cl;

public final class c_2 {

  public static final com.google.android.m4b.maps.ar.b_2 a_4 =
      new com.google.android.m4b.maps.ar.b_2();
  /**
   * h, i, j and k are nested only in a_4, under keys 2, 3, 7 and 8.
   */
  private static com.google.android.m4b.maps.ar.b_2 h = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 i = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 j = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 k = new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 b =
      new com.google.android.m4b.maps.ar.b_2();
  /**
   * l, m, n and o are nested only in b, under keys 30, 19, 20 and 26.
   */
  private static com.google.android.m4b.maps.ar.b_2 l = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 m = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 n = new com.google.android.m4b.maps.ar.b_2();
  private static com.google.android.m4b.maps.ar.b_2 o = new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 c =
      new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 d =
      new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 e =
      new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 f =
      new com.google.android.m4b.maps.ar.b_2();
  public static final com.google.android.m4b.maps.ar.b_2 g =
      new com.google.android.m4b.maps.ar.b_2();

  static {
    // a_4 receives h, i, j and k before those helpers get their own entries on the next lines;
    // keys 7 and 8 are added ahead of 4, 5 and 6.
    a_4.a(542, 1, Long.valueOf(0L)).a(539, 2, h).a(539, 3, i).a(539, 7, j)
        .a(539, 8, k).a(536, 4, null).a(530, 5, Long.valueOf(1065353216L)).a(536, 6, null);
    h.a(536, 1, null).a(533, 2, Long.valueOf(256L));
    // i holds this block's run of small Long values: 88, 120, 12 and 1 under keys 1 to 4, then the
    // ar.a.b object at key 5 and 0 at key 6.
    i.a(533, 1, Long.valueOf(88L)).a(533, 2, Long.valueOf(120L)).a(533, 3, Long.valueOf(12L))
        .a(533, 4, Long.valueOf(1L)).a(536, 5, com.google.android.m4b.maps.ar.a.b)
        .a(542, 6, Long.valueOf(0L));
    j.a(536, 1, null).a(533, 2, null).a(533, 3, Long.valueOf(256L));
    k.a(1054, 1, null);
    // b registers no key twice. Its keys run from 1 to 54, skipping 3, 23, 27, 31, 37, 49 and 53,
    // and then from 1000 to 1019. The ar.a.b object is passed under keys 6, 12, 13, 18, 32 and
    // 1000, and m, n, o and l are handed over here before they are filled below.
    b.a(542, 1, Long.valueOf(0L)).a(542, 28, Long.valueOf(0L)).a(533, 2, null)
        .a(542, 44, null).a(536, 4, null).a(536, 24, null).a(536, 5, null).a(536, 43, null)
        .a(536, 39, null).a(536, 6, com.google.android.m4b.maps.ar.a.b).a(536, 7, null)
        .a(542, 8, Long.valueOf(0L)).a(542, 16, Long.valueOf(0L)).a(536, 9, null).a(536, 10, null)
        .a(542, 11, Long.valueOf(0L)).a(536, 12, com.google.android.m4b.maps.ar.a.b)
        .a(536, 13, com.google.android.m4b.maps.ar.a.b).a(536, 14, null).a(536, 15, null)
        .a(536, 17, null).a(536, 18, com.google.android.m4b.maps.ar.a.b).a(539, 19, m)
        .a(539, 20, n).a(536, 21, null).a(1045, 22, null).a(536, 25, null).a(536, 48, null)
        .a(539, 26, o).a(536, 29, null).a(539, 30, l).a(1045, 42, null)
        .a(536, 32, com.google.android.m4b.maps.ar.a.b).a(536, 36, null)
        .a(542, 33, Long.valueOf(0L)).a(536, 46, null).a(536, 34, null)
        .a(542, 35, Long.valueOf(2L)).a(536, 40, null).a(1054, 41, null).a(536, 47, null)
        .a(542, 38, Long.valueOf(1L)).a(542, 50, Long.valueOf(0L)).a(536, 45, null)
        .a(542, 51, Long.valueOf(1L)).a(533, 52, null).a(542, 54, Long.valueOf(0L))
        .a(536, 1000, com.google.android.m4b.maps.ar.a.b).a(536, 1002, null)
        .a(533, 1004, Long.valueOf(2L)).a(542, 1005, Long.valueOf(0L)).a(536, 1006, null)
        .a(1045, 1007, null).a(536, 1008, null).a(536, 1010, null).a(536, 1013, null)
        .a(536, 1014, null).a(542, 1015, Long.valueOf(1L)).a(536, 1016, null).a(536, 1017, null)
        .a(536, 1018, null).a(536, 1019, null);

    l.a(530, 1, Long.valueOf(1065353216L));
    // m and n nest a_4 under keys 4 and 3. a_4 and all of its helpers were filled earlier in this
    // block, so a_4 already holds its entries at this point.
    m.a(542, 1, Long.valueOf(0L)).a(542, 2, Long.valueOf(0L)).a(539, 4, a_4);
    n.a(542, 1, Long.valueOf(0L)).a(542, 2, Long.valueOf(0L)).a(539, 3, a_4);
    o.a(536, 1, null).a(536, 2, null).a(536, 3, null).a(536, 4, null).a(536, 5, null)
        .a(536, 6, null).a(536, 7, null).a(536, 8, null).a(533, 9, null);
    // c through g nest no other tree from this class.
    c.a(542, 1, null).a(529, 2, null).a(529, 3, null).a(533, 4, null).a(548, 5, null)
        .a(548, 6, null).a(548, 7, null);
    d.a(542, 1, Long.valueOf(0L)).a(536, 2, com.google.android.m4b.maps.ar.a.b);
    // e shares d's key-1 entry, but passes null at key 2 where d passes ar.a.b, and adds key 3
    // plus ar.a.a_4 at key 4.
    e.a(542, 1, Long.valueOf(0L)).a(536, 2, null).a(530, 3, Long.valueOf(1065353216L))
        .a(536, 4, com.google.android.m4b.maps.ar.a.a_4);
    // f and g register the same single entry but remain separate instances.
    f.a(536, 1, null);
    g.a(536, 1, null);
  }
}
