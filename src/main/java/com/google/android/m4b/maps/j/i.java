/*
 * Request parcelable carrying a protocol version, session id, client version, calling package,
 * binder, feature array, extras and account. Its constructor resolves the account differently by
 * protocol version, and `j` defines its wire format.
 */
package com.google.android.m4b.maps.j;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class i implements Parcelable {
  public final int a_4;
  public final int b;
  public int c;
  public String d;
  public IBinder e;
  public com.google.android.m4b.maps.h.q[] f;
  public Bundle g;
  public Account h;

  /**
   * The protocol version is fixed at 2, and the client version comes from `g.d_2.a`. The package,
   * binder, features, extras and account stay null until assigned through the public fields.
   */
  public i(int clientSessionId) {
    a_4 = 2;
    c = com.google.android.m4b.maps.g.d_2.a;
    b = clientSessionId;
  }

  public i(int protocolVersion, int clientSessionId, int clientVersion,
      String callingPackage, IBinder binder, com.google.android.m4b.maps.h.q[] features,
      Bundle extras, Account account) {
    a_4 = protocolVersion;
    b = clientSessionId;
    this.c = clientVersion;
    this.d = callingPackage;
    // before version 2 the binder is an account accessor rather than the account itself
    if (protocolVersion < 2) {
      // `e` stays null on this path. The binder is wrapped by `p.a.a` and passed to `a.a`, which
      // makes the remote call with the caller identity cleared and returns null if it fails. The
      // passed account is ignored.
      this.h =
          binder != null ? a.a(p.a.a(binder))
              : null;
    } else {
      this.e = binder;
      this.h = account;
    }
    this.f = features;
    this.g = extras;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    j.a(this, out, flags);
  }

  public static final Parcelable.Creator<i> CREATOR = new j();
}
