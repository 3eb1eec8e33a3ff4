/*
 * Writes a request as a framed block with ids 1 to 8 and reads it back. The reader collects locals
 * by id and feeds them to the eight-argument constructor of `i`, so a parsed version below 2 makes
 * that constructor look the account up through the binder.
 */
package com.google.android.m4b.maps.j;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class j implements Parcelable.Creator<i> {

  public static void a(i request, Parcel out, int flags) {
    int header = com.google.android.m4b.maps.k.b_2.a(out);
    // Id 1 is the protocol version and id 2 the session id. The reader assigns them in that order
    // to `version` and `sessionId`.
    com.google.android.m4b.maps.k.b_2.a(out, 1, request.a_4);
    com.google.android.m4b.maps.k.b_2.a(out, 2, request.b);
    com.google.android.m4b.maps.k.b_2.a(out, 3, request.c);
    com.google.android.m4b.maps.k.b_2.a(out, 4, request.d, false);
    // The binder is written as stored. For objects built with a version below 2, `e` is null, so
    // id 5 carries null.
    com.google.android.m4b.maps.k.b_2.a(out, 5, request.e, false);
    com.google.android.m4b.maps.k.b_2.a(out, 6, request.f, flags, false);
    com.google.android.m4b.maps.k.b_2.a(out, 7, request.g, false);
    // Both the account and the feature array are written with the caller's flags.
    com.google.android.m4b.maps.k.b_2.a(out, 8, request.h, flags, false);
    com.google.android.m4b.maps.k.b_2.a(out, header);
  }

  @Override
  public final i createFromParcel(Parcel in) {
    int version = 0;
    int sessionId = 0;
    int clientVersion = 0;
    String callingPackage = null;
    IBinder binder = null;
    com.google.android.m4b.maps.h.q[] params = null;
    Bundle extras = null;
    Account account = null;
    // The loop and the exact-match check below both rely on `end`.
    int end = com.google.android.m4b.maps.k.a.a(in);
    while (in.dataPosition() < end) {
      int param = in.readInt();
      // the low 16 bits hold the field id
      switch (0xffff & param) {
      case 1:
        version = com.google.android.m4b.maps.k.a.f(in, param);
        break;
      case 2:
        sessionId = com.google.android.m4b.maps.k.a.f(in, param);
        break;
      case 3:
        clientVersion = com.google.android.m4b.maps.k.a.f(in, param);
        break;
      case 4:
        callingPackage = com.google.android.m4b.maps.k.a.k(in, param);
        break;
      case 5:
        binder = com.google.android.m4b.maps.k.a.l(in, param);
        break;
      case 6:
        params = com.google.android.m4b.maps.k.a.b(in, param,
            com.google.android.m4b.maps.h.q.CREATOR);
        break;
      case 7:
        extras = com.google.android.m4b.maps.k.a.m(in, param);
        break;
      // With a version below 2, the constructor discards this account and asks the binder from id
      // 5 instead.
      case 8:
        account = com.google.android.m4b.maps.k.a.a(in, param, Account.CREATOR);
        break;
      default:
        // Ids above 8 take this branch and fill no constructor argument.
        com.google.android.m4b.maps.k.a.b(in, param);
        break;
      }
    }
    // Landing short of or past `end` rejects the whole request.
    if (in.dataPosition() != end) {
      throw new com.google.android.m4b.maps.k.a.a_2("Overread allowed size end=" + end, in);
    }
    // If id 1 is absent, `version` stays 0, which is below 2, so the constructor takes the binder
    // lookup path.
    return new i(version, sessionId, clientVersion, callingPackage, binder, params,
        extras, account);
  }

  @Override
  public final i[] newArray(int size) {
    return new i[size];
  }
}
