/*
 * Writes ab as a framed block of six id-tagged fields and reads it back. Reading walks the entries
 * up to the block end, fills locals by id, and passes them to ab's primary constructor in that
 * constructor's argument order.
 */
package com.google.android.m4b.maps.j;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ac implements Parcelable.Creator<ab> {

  public static void a(ab object, Parcel out, int flags) {
    // The header value opens the block, and it must be handed back to the closing call once ids 1
    // to 6 are written.
    int header = com.google.android.m4b.maps.k.b_2.a(out);
    com.google.android.m4b.maps.k.b_2.a(out, 1, object.a);
    // Id 2 is the caller version, read through `a()`. Id 1 is the public field `a`, the protocol
    // version.
    com.google.android.m4b.maps.k.b_2.a(out, 2, object.a());
    com.google.android.m4b.maps.k.b_2.a(out, 3, object.b, false);
    com.google.android.m4b.maps.k.b_2.a(out, 4, object.b(), flags, false);
    // Extras go under id 5 and the account name under id 6, matching cases 5 and 6 in the reader.
    com.google.android.m4b.maps.k.b_2.a(out, 5, object.d(), false);
    com.google.android.m4b.maps.k.b_2.a(out, 6, object.c(), false);
    com.google.android.m4b.maps.k.b_2.a(out, header);
  }

  @Override
  public final ab createFromParcel(Parcel in) {
    int serviceVersion = 0;
    int callerVersion = 0;
    IBinder accountAccessorBinder = null;
    com.google.android.m4b.maps.h.q[] params = null;
    Bundle extras = null;
    String accountName = null;
    // The loop below reads while the position is under `end`, and the check after it requires
    // landing exactly on `end`.
    int end = com.google.android.m4b.maps.k.a.a(in);
    while (in.dataPosition() < end) {
      int param = in.readInt();
      // the low 16 bits hold the field id
      switch (0xffff & param) {
      case 1:
        serviceVersion = com.google.android.m4b.maps.k.a.f(in, param);
        break;
      case 2:
        callerVersion = com.google.android.m4b.maps.k.a.f(in, param);
        break;
      case 3:
        accountAccessorBinder = com.google.android.m4b.maps.k.a.l(in, param);
        break;
      case 4:
        params = com.google.android.m4b.maps.k.a.b(in, param,
            com.google.android.m4b.maps.h.q.CREATOR);
        break;
      case 5:
        extras = com.google.android.m4b.maps.k.a.m(in, param);
        break;
      case 6:
        accountName = com.google.android.m4b.maps.k.a.k(in, param);
        break;
      default:
        // Ids other than 1 to 6 reach this branch and set no local, so their fields stay null or
        // 0.
        com.google.android.m4b.maps.k.a.b(in, param);
        break;
      }
    }
    // An overrun past `end` raises the exception instead of returning an object built from bytes
    // outside this block.
    if (in.dataPosition() != end) {
      throw new com.google.android.m4b.maps.k.a.a_2("Overread allowed size end=" + end, in);
    }
    // The arguments must follow the primary constructor's order, (protocol, caller, binder,
    // params, extras, name); swapping the two versions or extras and name would silently mix up
    // the fields.
    return new ab(serviceVersion, callerVersion, accountAccessorBinder, params,
        extras, accountName);
  }

  @Override
  public final ab[] newArray(int size) {
    return new ab[size];
  }
}
