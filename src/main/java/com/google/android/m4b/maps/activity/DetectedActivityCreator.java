/*
 * Converts DetectedActivity to and from a Parcel block whose fields are 1 type, 2 confidence and
 * 1000 version, reading until the end position from readHeader and skipping unknown ids.
 */
package com.google.android.m4b.maps.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.m4b.maps.parcel.ParcelReader;
import com.google.android.m4b.maps.parcel.ParcelWriter;

import shared.util.text.builder.TextBuilder;

public final class DetectedActivityCreator implements Parcelable.Creator {

    public static void writeToParcel(DetectedActivity detectedActivity, Parcel parcel) {
        int beginHeader = ParcelWriter.beginHeader(parcel);
        // The raw type field is written, not getType, so a code such as 17 survives the round trip
        // instead of becoming 4.
        ParcelWriter.writeIntField(parcel, 1, detectedActivity.type);
        ParcelWriter.writeIntField(parcel, 2, detectedActivity.confidence);
        ParcelWriter.writeIntField(parcel, 1000, detectedActivity.getVersion());
        ParcelWriter.finishHeader(parcel, beginHeader);
    }


    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        // j holds the version, i2 the type and i the confidence; each stays 0 if its field is
        // absent.
        int j = 0;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch (0xffff & readInt) {
                case 1:
                    i2 = ParcelReader.readIntField(parcel, readInt);
                    break;
                case 2:
                    i = ParcelReader.readIntField(parcel, readInt);
                    break;
                case 1000:
                    j = ParcelReader.readIntField(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Reading must end exactly on the block end; ending past it throws ParcelException with
        // the end position.
        if (parcel.dataPosition() == validateObjectHeader) {
            return new DetectedActivity(j, i2, i);
        }
        throw new ParcelReader.ParcelException(TextBuilder.buildMessage(37, "Overread allowed size end=", validateObjectHeader), parcel);
    }


    @Override
    public final Object[] newArray(int i) {
        return new DetectedActivity[i];
    }
}
