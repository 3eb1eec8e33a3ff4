package com.google.android.m4b.maps.av;

public final class l {

  /**
   * Both fields share one type code and have no default.
   */
  public static final com.google.android.m4b.maps.ar.b_2 a = new com.google.android.m4b.maps.ar.b_2();

  static {

    // Each entry: type code, field number, default value or nested type.
    //
    a
      .a(279, 1, null)
      .a(279, 2, null);
  }
}
