// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that j/aa, j/ac, j/c_2 and 1 more use.
package com.google.android.m4b.maps.k;

import android.accounts.Account;
import android.os.Parcel;
import com.google.android.m4b.maps.h.q;

public class b_2 {
  public static int a(Parcel a) { return 0; }
  public static void a(Parcel a, int b, int c) {}
  public static void a(Parcel a, int b, Object c, boolean d) {}
  public static void a(Parcel a, int b, q[] c, int d, boolean e) {}
  public static void a(Parcel a, int b) {}
  public static void a(Parcel a, int b, Account c, int d, boolean e) {}
}
