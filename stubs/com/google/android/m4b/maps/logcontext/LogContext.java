// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a parcelable value.
package com.google.android.m4b.maps.logcontext;

import android.os.Parcel;
import android.os.Parcelable;

public class LogContext implements Parcelable {
  public static Parcelable.Creator<LogContext> CREATOR;
  public int describeContents() { return 0; }
  public void writeToParcel(Parcel a, int b) {}
}
