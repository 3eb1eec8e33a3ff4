/*
 * Parcelable wrapper around a single binder, written and read with the raw strong-binder calls and
 * no id framing. The read in the private constructor must mirror the single write.
 */
package com.google.android.m4b.maps.j;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class d_2 implements Parcelable {
  public static final Parcelable.Creator<d_2> CREATOR = new Parcelable.Creator<d_2>() {
    @Override
    public final d_2 createFromParcel(Parcel parcel) {
      return new d_2(parcel);
    }

    @Override
    public final d_2[] newArray(int length) {
      return new d_2[length];
    }
  };

  /**
   * This leaves the binder null, and `writeToParcel` then writes a null binder.
   */
  public d_2() {
  }

  public d_2(IBinder binder) {
    this.a = binder;
  }

  private d_2(Parcel parcel) {
    a = parcel.readStrongBinder();
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Only one value is written, so any field added later needs a matching read in the same
    // position.
    parcel.writeStrongBinder(a);
  }

  private IBinder a = null;
}
