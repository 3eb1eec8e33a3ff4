/*
 * Builds one public ar.b_2 at class initialization, linking it to both ar.a.a_4 and ar.a.b.
 */
package com.google.android.m4b.maps.de;

import com.google.android.m4b.maps.ar.a;
import com.google.android.m4b.maps.ar.b_2;

public final class f_2 {
  public static final b_2 a_4 = new b_2();
 static {
   a_4.a(533, 1, null).a(533, 2, null).a(533, 3, null).a(1054, 16, null)
       .a(536, 17, a.a_4).a(536, 18, a.b);
 }
}
