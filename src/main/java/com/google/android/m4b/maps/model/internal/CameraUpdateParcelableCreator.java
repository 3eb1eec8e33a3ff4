/*
 * Writes CameraUpdateParcelable as a delimited block of fields with ids 1 to 3 (version, type,
 * parameters) and reads it back. Each field carries an id, so createFromParcel accepts the fields
 * in any order. It skips unknown ids, and a block with no fields gives version 0, type 0 and null
 * parameters.
 */
package com.google.android.m4b.maps.model.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.m4b.maps.parcel.ParcelReader;
import com.google.android.m4b.maps.parcel.ParcelWriter;

public class CameraUpdateParcelableCreator implements Parcelable.Creator<CameraUpdateParcelable> {
    public static final int CONTENT_DESCRIPTION = 0;

    public static void writeCameraUpdate(CameraUpdateParcelable object, Parcel parcel) {
        // beginObject's returned start must reach finishObject, which closes the block that
        // createFromParcel later bounds with readObjectEnd.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, object.getVersionCode());
        // The type goes out as a full int, unlike BitmapDescriptorParcelable, which writes its
        // type as a byte.
        ParcelWriter.writeInt(parcel, 2, object.getType());
        ParcelWriter.writeBundle(parcel, 3, object.getParameters(), false);
        ParcelWriter.finishObject(parcel, start);
    }

    @Override
    public CameraUpdateParcelable createFromParcel(Parcel in) {
        int versionCode = 0;
        Bundle parameters = null;
        int type = 0;
        int end = ParcelReader.readObjectEnd(in);
        while (in.dataPosition() < end) {
            // varint carries the field header. Only its low 16 bits choose the case, and the whole
            // value goes to the reader so it can size the field.
            int varint = in.readInt();
            // The low 16 bits hold the field id.
            switch (65535 & varint) {
                case 1:
                    versionCode = ParcelReader.readInt(in, varint);
                    break;
                case 2:
                    type = ParcelReader.readInt(in, varint);
                    break;
                case 3:
                    parameters = ParcelReader.createBundle(in, varint);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, varint);
                    break;
            }
        }
        // The loop stops once the position is at or past end, so this only fires when the last
        // field read went beyond the block.
        if (in.dataPosition() != end) {
            int position = end;
            throw new ParcelReader.ParcelException(new StringBuilder(37).append("Overread allowed size end=").append(position).toString(), in);
        }
        return new CameraUpdateParcelable(versionCode, type, parameters);
    }

    @Override
    public CameraUpdateParcelable[] newArray(int size) {
        return new CameraUpdateParcelable[size];
    }
}
