package com.google.android.m4b.maps.av;

public final class e_2 {

  /**
   * Fields 2 and 6 default to ar.a.b, field 4 to ar.a.a_4 and field 7 to 0.
   */
  public static final com.google.android.m4b.maps.ar.b_2 a_4 = new com.google.android.m4b.maps.ar.b_2();

  static {

    // Each entry: type code, field number, default value or nested type.
    //
    a_4
      .a(533, 1, null)
      .a(536, 2, com.google.android.m4b.maps.ar.a.b)
      .a(1051, 3, m.b)
      .a(536, 4, com.google.android.m4b.maps.ar.a.a_4)
      .a(1060, 5, null)
      .a(536, 6, com.google.android.m4b.maps.ar.a.b)
      .a(532, 7, 0L);
  }
}
