/*
 * Reads and writes LogEventParcelable in a tagged-field parcel layout: a header that bounds the
 * object, then fields numbered 1 to 4 for version, extension, bytes and ids. parse loops until the
 * bounded end, dispatching on the low 16 bits of each field's header and skipping unknown numbers
 * rather than failing. Only those four fields are written, so parsing always yields the wire-form
 * constructor with a null request.
 */
package com.google.android.m4b.maps.logevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.m4b.maps.logcontext.LogContext;
import com.google.android.m4b.maps.parcel.ParcelReader;
import com.google.android.m4b.maps.parcel.ParcelWriter;

public final class LogEventParcelableCreator
    implements Parcelable.Creator<LogEventParcelable> {

  public static void write(LogEventParcelable obj, Parcel dest, int flags) {
    // pos is handed back to finishHeader after every field is written, which closes the object's
    // header.
    int pos = ParcelWriter.beginHeader(dest);

    ParcelWriter.writeInt(dest, 1, obj.version);
    ParcelWriter.writeParcelable(dest, 2, obj.extension, flags, false);
    ParcelWriter.writeByteArray(dest, 3, obj.bytes, false);
    ParcelWriter.writeIntArray(dest, 4, obj.ids, false);

    ParcelWriter.finishHeader(dest, pos);
  }

  public static LogEventParcelable parse(Parcel parcel) {
    int version = 0;
    LogContext extension = null;
    byte[] bytes = null;
    int[] ids = null;

    int end = ParcelReader.readHeader(parcel);
    while (parcel.dataPosition() < end) {
      int attribute = parcel.readInt();
      // The field number is the low 16 bits of attribute; for example 0x00080004 & 65535 is 4, so
      // that field is read as ids.
      switch (65535 & attribute) {
        default:
          ParcelReader.skip(parcel, attribute);
          break;
        case 1:
          version = ParcelReader.readInt(parcel, attribute);
          break;
        case 2:
          extension = ParcelReader.readParcelable(parcel,
                attribute, LogContext.CREATOR);
          break;
        case 3:
          bytes = ParcelReader.readByteArray(parcel, attribute);
          break;
        case 4:
          {
            // readSize gives the field's byte length; after createIntArray the position is set to
            // pos + size, so the next field starts right after this one whatever the array read
            // consumed. A size of 0 yields null ids.
            int size = ParcelReader.readSize(parcel, attribute);
            int pos = parcel.dataPosition();
            if (size != 0) {
              ids = parcel.createIntArray();
              parcel.setDataPosition(size + pos);
            } else {
              ids = null;
            }
          }
          break;
      }
    }
    // A position past end means a field ran beyond the object's declared size, which is reported
    // as a ParcelException.
    if (parcel.dataPosition() != end) {
      throw new ParcelReader.ParcelException(
          "Overread allowed size end=" + end, parcel);
    }
    return new LogEventParcelable(version, extension, bytes, ids);
  }

  @Override
  public LogEventParcelable createFromParcel(Parcel parcel) {
    return parse(parcel);
  }

  @Override
  public LogEventParcelable[] newArray(int size) {
    return new LogEventParcelable[size];
  }
}
