package com.google.android.m4b.maps.av;

public final class r {
  private static com.google.android.m4b.maps.ar.b_2 c;
  private static com.google.android.m4b.maps.ar.b_2 d;
  private static com.google.android.m4b.maps.ar.b_2 e;
  private static com.google.android.m4b.maps.ar.b_2 f;
  public static final com.google.android.m4b.maps.ar.b_2 a;
  public static final com.google.android.m4b.maps.ar.b_2 b;

  static {
    a = new com.google.android.m4b.maps.ar.b_2();
    b = new com.google.android.m4b.maps.ar.b_2();
    c = new com.google.android.m4b.maps.ar.b_2();
    d = new com.google.android.m4b.maps.ar.b_2();
    e = new com.google.android.m4b.maps.ar.b_2();
    f = new com.google.android.m4b.maps.ar.b_2();

    a.a(539, 3, (Object) s.a).a(533, 4, (Object) null).a(539, 5, (Object) h.a).a(539, 51, (Object) b_2.a);
    b.a(539, 8, (Object) s.b).a(539, 9, (Object) h.b).a(539, 51, (Object) b_2.b);
    c.a(533, 1, (Object) null).a(539, 2, (Object) s.c).a(539, 3, (Object) h.c);
    d.a(533, 1, (Object) null).a(531, 2, (Object) null).a(533, 3, (Object) null);
    e.a(1043, 1, (Object) null).a(547, 2, (Object) null);
    f.a(533, 1, (Object) null);
  }
}
