/*
 * Converts BitmapDescriptorParcelable to and from a Parcel as one delimited block of numbered
 * fields. writeBitmapDescriptor writes the version code, type byte, parameter bundle and bitmap
 * under ids 1 to 4, and createFromParcel reads them back by id. Both methods must keep the same id
 * for each field. Reading accepts the fields in any order and skips ids it does not recognise.
 */
package com.google.android.m4b.maps.model.internal;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.m4b.maps.parcel.ParcelReader;
import com.google.android.m4b.maps.parcel.ParcelWriter;

public class BitmapDescriptorParcelableCreator implements Parcelable.Creator<BitmapDescriptorParcelable> {
    public static final int CONTENT_DESCRIPTION = 0;

    public static void writeBitmapDescriptor(BitmapDescriptorParcelable object, Parcel parcel,
            int flags) {
        // The start position returned here is handed to finishObject, so every field write has to
        // sit between these two calls.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, object.getVersionCode());
        ParcelWriter.writeByte(parcel, 2, object.getType());
        ParcelWriter.writeBundle(parcel, 3, object.getParameters(), false);
        // flags is passed on only for the bitmap, the one nested Parcelable in this block.
        ParcelWriter.writeParcelable(parcel, 4, object.getBitmap(), flags, false);
        ParcelWriter.finishObject(parcel, start);
    }

    @Override
    public BitmapDescriptorParcelable createFromParcel(Parcel in) {
        // A field that is absent from the parcel keeps its default here: zero for the version and
        // type, null for the bundle and bitmap.
        int versionCode = 0;
        Bundle parameters = null;
        Bitmap bitmap = null;
        byte type = 0;
        // end limits the loop. If a field read goes past end, the check after the loop throws, and
        // its message reports end rather than the actual position.
        int end = ParcelReader.readObjectEnd(in);
        while (in.dataPosition() < end) {
            int varint = in.readInt();
            // The low 16 bits hold the field id.
            switch (65535 & varint) {
                case 1:
                    versionCode = ParcelReader.readInt(in, varint);
                    break;
                case 2:
                    type = ParcelReader.readByte(in, varint);
                    break;
                case 3:
                    parameters = ParcelReader.createBundle(in, varint);
                    break;
                case 4:
                    bitmap = ParcelReader.createParcelable(in, varint, Bitmap.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, varint);
                    break;
            }
        }
        if (in.dataPosition() != end) {
            int position = end;
            throw new ParcelReader.ParcelException(new StringBuilder(37).append("Overread allowed size end=").append(position).toString(), in);
        }
        return new BitmapDescriptorParcelable(versionCode, type, parameters, bitmap);
    }

    @Override
    public BitmapDescriptorParcelable[] newArray(int size) {
        return new BitmapDescriptorParcelable[size];
    }
}
