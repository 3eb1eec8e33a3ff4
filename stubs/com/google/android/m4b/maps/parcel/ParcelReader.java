// Compile stand-in for a part of the bundled maps SDK that is not in the tree: reads fields of a safe parcel.
package com.google.android.m4b.maps.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Every read here returns 0, null or nothing and never touches the parcel, so its position does
 * not advance, unlike a real reader, which consumes each field's bytes.
 */
public class ParcelReader {
  public static int readObjectEnd(Parcel a) { return 0; }
  public static int readHeader(Parcel a) { return 0; }
  public static int readInt(Parcel a, int b) { return 0; }
  public static int readIntField(Parcel a, int b) { return 0; }
  public static long readLongField(Parcel a, int b) { return 0L; }
  public static byte readByte(Parcel a, int b) { return 0; }
  public static int readSize(Parcel a, int b) { return 0; }
  public static byte[] readByteArray(Parcel a, int b) { return null; }
  public static Bundle createBundle(Parcel a, int b) { return null; }
  public static <T> T createParcelable(Parcel a, int b, Parcelable.Creator<T> c) { return null; }
  public static <T> T readParcelable(Parcel a, int b, Parcelable.Creator<T> c) { return null; }
  public static <T> ArrayList<T> readTypedList(Parcel a, int b, Parcelable.Creator<T> c) { return null; }
  public static void skipUnknownField(Parcel a, int b) {}
  public static void skip(Parcel a, int b) {}
  public static class ParcelException extends RuntimeException {
    public ParcelException(String a, Parcel b) {}
  }
}
