/*
 * Serializes b_2 as a framed block with ids 1 to 3 and reads it back. Locals fill by id until the
 * block end; the final position must match exactly before the three-argument constructor runs.
 */
package com.google.android.m4b.maps.j;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 implements Parcelable.Creator<b_2> {

  public static void a(b_2 object, Parcel out, int flags) {
    // The opening value returned here is needed by the closing call that ends the block.
    int header = com.google.android.m4b.maps.k.b_2.a(out);
    com.google.android.m4b.maps.k.b_2.a(out, 1, object.a);
    com.google.android.m4b.maps.k.b_2.a(out, 2, object.b, false);
    // The parameter array is written with the caller's flags, and the reader's case 3 decodes it
    // with `q.CREATOR`.
    com.google.android.m4b.maps.k.b_2.a(out, 3, object.c, flags, false);
    com.google.android.m4b.maps.k.b_2.a(out, header);
  }
  @Override
  public final b_2 createFromParcel(Parcel in) {
    // Defaults stay 0 and null for any id the parcel omits.
    int version = 0;
    IBinder binder = null;
    com.google.android.m4b.maps.h.q[] params = null;
    int end = com.google.android.m4b.maps.k.a.a(in);
    while (in.dataPosition() < end) {
      int param = in.readInt();
      // the low 16 bits hold the field id
      switch (0xffff & param) {
      case 1:
        version = com.google.android.m4b.maps.k.a.f(in, param);
        break;
      case 2:
        binder = com.google.android.m4b.maps.k.a.l(in, param);
        break;
      case 3:
        params = com.google.android.m4b.maps.k.a.b(in, param,
            com.google.android.m4b.maps.h.q.CREATOR);
        break;
      default:
        // Ids other than 1 to 3 go here and leave every local untouched.
        com.google.android.m4b.maps.k.a.b(in, param);
        break;
      }
    }
    // Stopping anywhere but exactly at `end` aborts the read with an exception.
    if (in.dataPosition() != end) {
      throw new com.google.android.m4b.maps.k.a.a_2("Overread allowed size end=" + end, in);
    }
    return new b_2(version, binder, params);
  }

  @Override
  public final b_2[] newArray(int size) {
    return new b_2[size];
  }
}
