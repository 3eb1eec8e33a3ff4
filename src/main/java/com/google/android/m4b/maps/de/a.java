/*
 * Builds one shared ar.b_2 during class initialization, registering entries numbered 1 through 7
 * on it.
 */
package com.google.android.m4b.maps.de;

import com.google.android.m4b.maps.ar.b_2;

public final class a {
  public static final b_2 a = new b_2();
 static {
   a.a(548, 1, null).a(548, 2, null).a(548, 3, null).a(548, 4, null).a(548, 5, null).a(548, 6, null)
       .a(548, 7, null);
 }
}
