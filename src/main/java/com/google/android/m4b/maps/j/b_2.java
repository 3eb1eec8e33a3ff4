/*
 * Parcelable holding a version, an optional binder and an array of parameters; its field ids and
 * their order live in `c_2`.
 */
package com.google.android.m4b.maps.j;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

public final class b_2 implements Parcelable {
  public final int a;
  public final IBinder b;
  public final com.google.android.m4b.maps.h.q[] c;

  public b_2(int version, IBinder binder, com.google.android.m4b.maps.h.q[] params) {
    this.a = version;
    this.b = binder;
    this.c = params;
  }

  /**
   * The version is fixed at 1, and the array follows the set's iteration order.
   * `accountAccessor.asBinder()` is called directly, so a null accessor throws
   * NullPointerException, unlike `ab`, which maps it to null.
   */
  public b_2(p accountAccessor, Set<com.google.android.m4b.maps.h.q> params) {
    this(1, accountAccessor.asBinder(),
        params.toArray(new com.google.android.m4b.maps.h.q[params.size()]));
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    c_2.a(this, out, flags);
  }

  public static final Parcelable.Creator<b_2> CREATOR = new c_2();
}
