/*
 * Carries a protocol version, a caller version, an optional binder, an array of parameters, extras
 * and an account name across process boundaries. Writing and reading are delegated to `ac`, which
 * assigns each field its id.
 */
package com.google.android.m4b.maps.j;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ab implements Parcelable {
  public ab(int protocolVersion, int callerVersion, IBinder binder,
      com.google.android.m4b.maps.h.q[] params, Bundle extras, String accountName) {
    a = protocolVersion;
    this.c = callerVersion;
    this.b = binder;
    this.d = params;
    this.e = extras;
    this.f = accountName;
  }

  /**
   * Its argument order (accessor, params, accountName, extras) differs from the primary
   * constructor, which takes extras before the account name.
   */
  public ab(p accountAccessor, com.google.android.m4b.maps.h.q[] params,
      String accountName, Bundle extras) {
    // The protocol version is fixed at 1, and the caller version is taken from `g.d_2.a`. A null
    // accessor becomes a null binder instead of failing.
    this(1, com.google.android.m4b.maps.g.d_2.a,
        accountAccessor == null ? null : accountAccessor.asBinder(),
        params, extras, accountName);
  }

  public final int a;
  private final int c;
  public final IBinder b;
  private final com.google.android.m4b.maps.h.q[] d;
  private final Bundle e;
  private final String f;

  public final int a() {
    return c;
  }

  public final com.google.android.m4b.maps.h.q[] b() {
    return d;
  }

  public final String c() {
    return f;
  }

  public final Bundle d() {
    return e;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The field ids and their order are defined in `ac.a`, so any new field must be added there
    // and in `ac`'s reader together.
    ac.a(this, out, flags);
  }

  public static final Parcelable.Creator<ab> CREATOR =
      new ac();
}
