/*
 * Serializes z into a length-framed parcel block and reads it back. The writer puts five fields
 * under ids 1 to 5 between an opening and a closing header call. The reader loops over id-tagged
 * entries up to the block's end, assigns each known id to a local, and builds z from those locals.
 */
package com.google.android.m4b.maps.j;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class aa implements Parcelable.Creator<z> {
  public static void a(z object, Parcel out, int flags) {
    // The value returned here must be passed to the closing call on the last line of the method,
    // after every field has been written.
    int header = com.google.android.m4b.maps.k.b_2.a(out);
    com.google.android.m4b.maps.k.b_2.a(out, 1, object.a_4);
    com.google.android.m4b.maps.k.b_2.a(out, 2, object.b, false);
    // Field 3 is written with the caller's flags, and field 4 and field 5 come from the accessor
    // methods rather than from the fields.
    com.google.android.m4b.maps.k.b_2.a(out, 3, object.b(), flags, false);
    com.google.android.m4b.maps.k.b_2.a(out, 4, object.c());
    com.google.android.m4b.maps.k.b_2.a(out, 5, object.d());
    com.google.android.m4b.maps.k.b_2.a(out, header);
  }

  @Override
  public final z createFromParcel(Parcel in) {
    // `end` bounds the loop below and must equal the final read position.
    int end = com.google.android.m4b.maps.k.a.a(in);
    // Any id missing from the parcel leaves its default here: 0 for the version, null for the
    // binder and resolution, and false for both flags.
    int version = 0;
    IBinder binder = null;
    com.google.android.m4b.maps.g.a resolution = null;
    boolean visible = false;
    boolean cached = false;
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
        resolution = com.google.android.m4b.maps.k.a.a(in, param,
            com.google.android.m4b.maps.g.a.CREATOR);
        break;
      case 4:
        visible = com.google.android.m4b.maps.k.a.c(in, param);
        break;
      case 5:
        cached = com.google.android.m4b.maps.k.a.c(in, param);
        break;
      // Any id without a case of its own falls to this branch; only ids 1 to 5 set a constructor
      // argument.
      default:
        com.google.android.m4b.maps.k.a.b(in, param);
      }
    }
    // If reading stops anywhere other than exactly at `end`, the parcel is rejected rather than
    // returning a partly read object.
    if (in.dataPosition() != end) {
      throw new com.google.android.m4b.maps.k.a.a_2("Overread allowed size end=" + end, in);
    }
    return new z(version, binder, resolution, visible, cached);
  }

  @Override
  public final z[] newArray(int size) {
    return new z[size];
  }
}
