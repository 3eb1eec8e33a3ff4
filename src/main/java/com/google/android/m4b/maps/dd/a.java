/*
 * Defines message-like classes whose a(output) method passes each field that differs from its
 * default to the output under a fixed number, then defers to the superclass, while b() adds up the
 * matching sizes. d_2 holds e_2 entries, byte arrays, strings, longs and a list of ints; e_2 holds
 * two strings, c_2 one byte array, and a_2 only inherited content. e_2.a() hands out one
 * zero-length array, created lazily under a lock, that every new d_2 uses as its j_2 default.
 */
package com.google.android.m4b.maps.dd;

import com.google.android.m4b.maps.cu.f_2;
import com.google.android.m4b.maps.cu.j;

import java.util.Arrays;

public interface a {

  public final class c_2 extends com.google.android.m4b.maps.cu.b_2<c_2> {
    private byte[] a_4 = j.b;

    @Override
    public final void a(com.google.android.m4b.maps.cu.a output) throws com.google.android.m4b.maps.cu.a.a_2 {
      // Compared by content, so an array equal to j.b is left out even when it is a different
      // instance; a value equal to the default is never written.
      if (!Arrays.equals(this.a_4, j.b)) {
        output.a(1, this.a_4);
      }
      super.a(output);
    }

    @Override
    public final int b() {
      int size = super.b();
      if (!Arrays.equals(this.a_4, j.b)) {
        size += com.google.android.m4b.maps.cu.a.b(1, this.a_4);
      }
      return size;
    }
  }

  public final class a_2 extends com.google.android.m4b.maps.cu.b_2<a_2> {
    @Override
    public final int b() {
      return super.b();
    }

    @Override
    public final void a(com.google.android.m4b.maps.cu.a output) throws com.google.android.m4b.maps.cu.a.a_2 {
      super.a(output);
    }
  }

  public final class e_2 extends com.google.android.m4b.maps.cu.b_2<e_2> {
    private static volatile e_2[] a_4;
    private String b = "";
    private String c = "";

    public e_2() {
      this.m = null;
      this.n = -1;
    }

    /**
     * Double-checked locking on f_2.a: the volatile field lets later callers skip the lock, and
     * the second check inside the lock keeps two racing threads from creating two arrays. Being
     * empty, the one array can be shared by every caller without any of them seeing another's
     * data.
     */
    public static e_2[] a() {
      if (a_4 == null) {
        synchronized (f_2.a) {
          if (a_4 == null) {
            a_4 = new e_2[0];
          }
        }
      }
      return a_4;
    }

    @Override
    public final void a(com.google.android.m4b.maps.cu.a output) throws com.google.android.m4b.maps.cu.a.a_2 {
      if (!this.b.equals("")) {
        output.a(1, this.b);
      }
      if (!this.c.equals("")) {
        output.a(2, this.c);
      }
      super.a(output);
    }

    /**
     * Example: b = "id" and c = "" give super.b() plus the size for field 1 only; the early return
     * for field 2 gives the same total as adding to size and falling through.
     */
    @Override
    public final int b() {
      int size = super.b();
      if (!this.b.equals("")) {
        size += com.google.android.m4b.maps.cu.a.b(1, this.b);
      }
      if (!this.c.equals("")) {
        return size + com.google.android.m4b.maps.cu.a.b(2, this.c);
      }
      return size;
    }
  }

  public final class d_2 extends com.google.android.m4b.maps.cu.b_2<d_2> {
    public long a_4;
    public long b;
    private String f;
    private int g;
    private int h;
    private boolean i;
    private e_2[] j_2;
    private b_2 k;
    public byte[] c;
    private byte[] l;
    private byte[] o;
    private a_2 p;
    private String q;
    public long d;
    private c_2 r;
    public byte[] e;
    private int s;
    private int[] t;

    /**
     * Every field starts at the value that a(output) treats as absent, so a fresh d_2 writes
     * nothing beyond the inherited content; for d that value is 180000, not zero.
     */
    public d_2() {
      this.f = "";
      this.s = 0;
      this.j_2 = e_2.a();
      this.g = 0;
      this.k = null;
      this.c = j.b;
      this.h = 0;
      this.i = false;
      this.l = j.b;
      this.p = null;
      this.a_4 = 0;
      this.t = j.a;
      this.o = j.b;
      this.r = null;
      this.q = "";
      this.d = 180000;
      this.e = j.b;
      this.b = 0;
      this.m = null;
      this.n = -1;
    }

    @Override
    public final void a(com.google.android.m4b.maps.cu.a output) throws com.google.android.m4b.maps.cu.a.a_2 {
      if (this.a_4 != 0) {
        output.a(1, this.a_4);
      }
      if (!this.f.equals("")) {
        output.a(2, this.f);
      }
      // Null slots in j_2 are skipped, so an array with gaps writes only its non-null entries,
      // each under number 3.
      if (this.j_2 != null && this.j_2.length > 0) {
        for (int i = 0; i < this.j_2.length; i++) {
          e_2 entry = this.j_2[i];
          if (entry != null) {
            output.a(3, entry);
          }
        }
      }
      if (!Arrays.equals(this.c, j.b)) {
        output.a(6, this.c);
      }
      if (!Arrays.equals(this.l, j.b)) {
        output.a(8, this.l);
      }
      if (!Arrays.equals(this.o, j.b)) {
        output.a(13, this.o);
      }
      if (!this.q.equals("")) {
        output.a(14, this.q);
      }
      // d is compared with 180000, not zero: setting it to 0 gets it written, and leaving it at
      // 180000 omits it. It is written with c(...) and sized with f(...), a different pair from
      // the one used for a_4 and b.
      if (this.d != 180000) {
        output.c(15, this.d);
      }
      if (this.b != 0) {
        output.a(17, this.b);
      }
      if (!Arrays.equals(this.e, j.b)) {
        output.a(18, this.e);
      }
      // Each int in t is written separately under number 20, zeros included; an empty array writes
      // nothing.
      if (this.t != null && this.t.length > 0) {
        for (int i = 0; i < this.t.length; i++) {
          output.a(20, this.t[i]);
        }
      }
      super.a(output);
    }

    @Override
    public final int b() {
      int size = super.b();
      if (this.a_4 != 0) {
        size += com.google.android.m4b.maps.cu.a.d(1, this.a_4);
      }
      if (!this.f.equals("")) {
        size += com.google.android.m4b.maps.cu.a.b(2, this.f);
      }
      if (this.j_2 != null && this.j_2.length > 0) {
        for (int i = 0; i < this.j_2.length; i++) {
          e_2 entry = this.j_2[i];
          if (entry != null) {
            size += com.google.android.m4b.maps.cu.a.b(3, entry);
          }
        }
      }
      if (!Arrays.equals(this.c, j.b)) {
        size += com.google.android.m4b.maps.cu.a.b(6, this.c);
      }
      if (!Arrays.equals(this.l, j.b)) {
        size += com.google.android.m4b.maps.cu.a.b(8, this.l);
      }
      if (!Arrays.equals(this.o, j.b)) {
        size += com.google.android.m4b.maps.cu.a.b(13, this.o);
      }
      if (!this.q.equals("")) {
        size += com.google.android.m4b.maps.cu.a.b(14, this.q);
      }
      if (this.d != 180000) {
        size += com.google.android.m4b.maps.cu.a.f(15, this.d);
      }
      if (this.b != 0) {
        size += com.google.android.m4b.maps.cu.a.d(17, this.b);
      }
      if (!Arrays.equals(this.e, j.b)) {
        size += com.google.android.m4b.maps.cu.a.b(18, this.e);
      }
      if (this.t == null || this.t.length <= 0) {
        return size;
      }
      // Sizes for t are summed by value through a(int), then two are added per element; for three
      // values that is their summed value sizes plus 6. Unlike j_2, this loop needs no null check
      // because int elements cannot be null.
      int valuesSize = 0;
      for (int value : this.t) {
        valuesSize += com.google.android.m4b.maps.cu.a.a(value);
      }
      return ((size + valuesSize) + (this.t.length * 2));
    }
  }

  public final class b_2 extends com.google.android.m4b.maps.cu.b_2<b_2> {
    @Override
    public final int b() {
      super.b();
      // Always throws a NullPointerException.
      throw null;
    }

    @Override
    public final void a(com.google.android.m4b.maps.cu.a output) {
      // Always throws a NullPointerException.
      throw null;
    }
  }
}
