// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that j/aa, j/ac, j/c_2 and 1 more use.
package com.google.android.m4b.maps.k;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.m4b.maps.h.q;

public class a {
  public static int a(Parcel a) { return 0; }
  public static int f(Parcel a, int b) { return 0; }
  public static IBinder l(Parcel a, int b) { return null; }
  public static <T> T[] b(Parcel a, int b, Parcelable.Creator<T> c) { return null; }
  public static Bundle m(Parcel a, int b) { return null; }
  public static String k(Parcel a, int b) { return null; }
  public static <T> T a(Parcel a, int b, Parcelable.Creator<T> c) { return null; }
  public static boolean c(Parcel a, int b) { return false; }
  public static void b(Parcel a, int b) {}
  public static class a_2 extends RuntimeException {
    public a_2(String a, Parcel b) {}
    public a_2(Parcel a) {}
  }
}
