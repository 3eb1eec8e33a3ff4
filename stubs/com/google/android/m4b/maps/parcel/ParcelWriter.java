// Compile stand-in for a part of the bundled maps SDK that is not in the tree: writes fields of a safe parcel.
package com.google.android.m4b.maps.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Every method here writes nothing to the parcel, unlike a real writer, which appends each field's
 * header and data.
 */
public class ParcelWriter {
  public static int beginObject(Parcel a) { return 0; }
  public static int beginHeader(Parcel a) { return 0; }
  public static void finishObject(Parcel a, int b) {}
  public static void finishHeader(Parcel a, int b) {}
  public static void writeInt(Parcel a, int b, int c) {}
  public static void writeIntField(Parcel a, int b, int c) {}
  public static void writeLongField(Parcel a, int b, long c) {}
  public static void writeByte(Parcel a, int b, byte c) {}
  public static void writeBundle(Parcel a, int b, Bundle c, boolean d) {}
  public static void writeParcelable(Parcel a, int b, Parcelable c, int d, boolean e) {}
  public static void writeIntegerList(Parcel a, int b, List<Integer> c, boolean d) {}
  public static void writeList(Parcel a, int b, List<?> c, boolean d) {}
  public static void writeByteArray(Parcel a, int b, byte[] c, boolean d) {}
  public static void writeIntArray(Parcel a, int b, int[] c, boolean d) {}
}
