package com.google.android.m4b.maps.av;

public final class j {

  /**
   * No field here has a default value.
   */
  public static final com.google.android.m4b.maps.ar.b_2 a = new com.google.android.m4b.maps.ar.b_2();

  static {

    // Each entry: type code, field number, default value or nested type.
    //
    a
      .a(542, 1, null)
      .a(533, 2, null)
      .a(533, 3, null)
      .a(533, 4, null);
  }
}
