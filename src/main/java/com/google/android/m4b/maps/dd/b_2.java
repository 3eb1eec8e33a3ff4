/*
 * Three nested message-like classes: c_2 holds a long, a list of b_3 records and a byte array;
 * each b_3 holds a long, a string and a list of a entries; each a holds two longs. Writing and
 * sizing follow one pattern: skip default values and null array slots, handle fields in number
 * order, then defer to the superclass. b_3 and a each hand out one shared empty array for their
 * list defaults, created lazily under the f_2.a lock.
 */
package com.google.android.m4b.maps.dd;

import com.google.android.m4b.maps.cu.f_2;
import com.google.android.m4b.maps.cu.j;

import java.util.Arrays;

public interface b_2 {

  final class c_2 extends com.google.android.m4b.maps.cu.b_2<c_2> {
    public long a_4;
    public b_3[] b;
    public byte[] c;

    public c_2() {
      a_4 = 0;
      b = b_3.a();
      c = j.b;
      m = null;
      n = -1;
    }

    @Override
    public final void a(com.google.android.m4b.maps.cu.a output) throws com.google.android.m4b.maps.cu.a.a_2 {
      if (this.a_4 != 0) {
        output.a(1, this.a_4);
      }
      // Only null records are skipped; a record whose own fields are all default is still written
      // under number 2.
      if (this.b != null && this.b.length > 0) {
        for (int i = 0; i < this.b.length; i++) {
          b_3 record = this.b[i];
          if (record != null) {
            output.a(2, record);
          }
        }
      }
      if (!Arrays.equals(this.c, j.b)) {
        output.a(3, this.c);
      }
      super.a(output);
    }

    @Override
    public final int b() {
      int size = super.b();
      if (this.a_4 != 0) {
        size += com.google.android.m4b.maps.cu.a.d(1, this.a_4);
      }
      if (this.b != null && this.b.length > 0) {
        for (int i = 0; i < this.b.length; i++) {
          b_3 record = this.b[i];
          if (record != null) {
            size += com.google.android.m4b.maps.cu.a.b(2, record);
          }
        }
      }
      // The inverted check returns early when c equals j.b by content, matching the skip in
      // a(output).
      if (Arrays.equals(this.c, j.b)) {
        return size;
      }
      return size + com.google.android.m4b.maps.cu.a.b(3, this.c);
    }
  }

  final class b_3 extends com.google.android.m4b.maps.cu.b_2<b_3> {
    public long a_4;
    private static volatile b_3[] c;
    private String d;
    public a[] b;

    /**
     * The first call creates the zero-length array; later calls return the same one without taking
     * the lock.
     */
    public static b_3[] a() {
      if (c == null) {
        synchronized (f_2.a) {
          if (c == null) {
            c = new b_3[0];
          }
        }
      }
      return c;
    }

    public b_3() {
      this.a_4 = 0;
      this.d = "";
      this.b = a.a();
      this.m = null;
      this.n = -1;
    }

    @Override
    public final void a(com.google.android.m4b.maps.cu.a output) throws com.google.android.m4b.maps.cu.a.a_2 {
      // a_4 is written with b(...) and sized with e(...), unlike the a(...) and d(...) pair used
      // for the long fields of c_2 and a; changing one side of a pair requires changing the other.
      if (this.a_4 != 0) {
        output.b(1, this.a_4);
      }
      if (!this.d.equals("")) {
        output.a(2, this.d);
      }
      if (this.b != null && this.b.length > 0) {
        for (int i = 0; i < this.b.length; i++) {
          a entry = this.b[i];
          if (entry != null) {
            output.a(3, entry);
          }
        }
      }
      super.a(output);
    }

    @Override
    public final int b() {
      int size = super.b();
      if (this.a_4 != 0) {
        size += com.google.android.m4b.maps.cu.a.e(1, this.a_4);
      }
      if (!this.d.equals("")) {
        size += com.google.android.m4b.maps.cu.a.b(2, this.d);
      }
      if (this.b == null || this.b.length <= 0) {
        return size;
      }
      for (int i = 0; i < this.b.length; i++) {
        a entry = this.b[i];
        if (entry != null) {
          size += com.google.android.m4b.maps.cu.a.b(3, entry);
        }
      }
      return size;
    }
  }

  final class a extends com.google.android.m4b.maps.cu.b_2<a> {
    private static volatile a[] c;
    public long a_4;
    public long b;

    public static a[] a() {
      if (c == null) {
        synchronized (f_2.a) {
          if (c == null) {
            c = new a[0];
          }
        }
      }
      return c;
    }

    /**
     * Both longs start at 0, so a new a writes nothing of its own; with a_4 = 5 and b = 0 only
     * field 1 is written and sized.
     */
    public a() {
      this.a_4 = 0;
      this.b = 0;
      this.m = null;
      this.n = -1;
    }

    @Override
    public final void a(com.google.android.m4b.maps.cu.a output) throws com.google.android.m4b.maps.cu.a.a_2 {
      if (this.a_4 != 0) {
        output.a(1, this.a_4);
      }
      if (this.b != 0) {
        output.a(2, this.b);
      }
      super.a(output);
    }

    @Override
    public final int b() {
      int size = super.b();
      if (this.a_4 != 0) {
        size += com.google.android.m4b.maps.cu.a.d(1, this.a_4);
      }
      if (this.b != 0) {
        return size + com.google.android.m4b.maps.cu.a.d(2, this.b);
      }
      return size;
    }
  }
}
