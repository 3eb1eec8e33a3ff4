package com.google.android.m4b.maps.av;

public final class a {

  /**
   * This holds the same three entries as g_2.b but is a separate object.
   */
  private static com.google.android.m4b.maps.ar.b_2 b = new com.google.android.m4b.maps.ar.b_2();

  public static final com.google.android.m4b.maps.ar.b_2 a = new com.google.android.m4b.maps.ar.b_2();

  static {

    // Each entry: type code, field number, default value or nested type.
    //
    b
      .a(292, 1, null)
      .a(277, 2, null)
      .a(548, 3, null);

    a
      .a(1060, 1, null)
      .a(1051, 2, b);
  }
}
