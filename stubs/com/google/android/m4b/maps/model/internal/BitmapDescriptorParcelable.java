// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a bitmap descriptor sent across a binder.
package com.google.android.m4b.maps.model.internal;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class BitmapDescriptorParcelable implements Parcelable {
  public static final Parcelable.Creator<BitmapDescriptorParcelable> CREATOR = new BitmapDescriptorParcelableCreator();
  public BitmapDescriptorParcelable(int a, byte b, Bundle c, Bitmap d) {}
  public int getVersionCode() { return 0; }
  public byte getType() { return 0; }
  public Bundle getParameters() { return null; }
  public Bitmap getBitmap() { return null; }
  public int describeContents() { return 0; }
  public void writeToParcel(Parcel a, int b) {}
}
