// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a parcelable value.
package com.google.android.m4b.maps.events;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityEvent implements Parcelable {
  public static Parcelable.Creator<ActivityEvent> CREATOR;
  public int describeContents() { return 0; }
  public void writeToParcel(Parcel a, int b) {}
}
