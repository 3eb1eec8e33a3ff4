// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that clearcut/ClearcutCallbacks, clearcut/ClearcutLogger, clearcut/LogCallbackStub use.
package com.google.android.m4b.maps.api;

import android.os.Parcel;
import android.os.Parcelable;

public class Result extends ApiResult {
  public static Parcelable.Creator<Result> CREATOR;
  public void writeToParcel(Parcel a, int b) {}
}
