/*
 * Converts ActivityRecognitionResult to and from a Parcel block of numbered fields: 1 the
 * DetectedActivity list, 2 timeMillis, 3 elapsedRealtimeMillis, 4 flags and 1000 the version.
 * readFromParcel reads until the end position returned by readHeader and refuses a block it ran
 * past; createFromParcel just calls it.
 */
package com.google.android.m4b.maps.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.m4b.maps.parcel.ParcelReader;
import com.google.android.m4b.maps.parcel.ParcelWriter;

import shared.util.text.builder.TextBuilder;

import java.util.ArrayList;

public final class ActivityRecognitionResultCreator implements Parcelable.Creator {

    public static ActivityRecognitionResult readFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        // The locals map to fields as j time, j2 elapsed time, i flags and i2 version; any field
        // missing from the parcel stays 0 or null.
        long j = 0;
        long j2 = 0;
        ArrayList list = null;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // Each field starts with an int whose low 16 bits are the id; ids not listed go to
            // skipUnknownField instead of failing the read.
            switch (0xffff & readInt) {
                case 1:
                    list = ParcelReader.readTypedList(parcel, readInt, DetectedActivity.CREATOR);
                    break;
                case 2:
                    j = ParcelReader.readLongField(parcel, readInt);
                    break;
                case 3:
                    j2 = ParcelReader.readLongField(parcel, readInt);
                    break;
                case 4:
                    i = ParcelReader.readIntField(parcel, readInt);
                    break;
                case 1000:
                    i2 = ParcelReader.readIntField(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        if (parcel.dataPosition() == validateObjectHeader) {
            // The constructor takes version first, so i2 leads and i, the flags, comes last; a
            // parcel holding only fields 2 and 1000 gives a null list, elapsed time 0 and flags 0.
            return new ActivityRecognitionResult(i2, list, j, j2, i);
        }
        throw new ParcelReader.ParcelException(TextBuilder.buildMessage(37, "Overread allowed size end=", validateObjectHeader), parcel);
    }


    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public final  Object[] newArray(int i) {
        return new ActivityRecognitionResult[i];
    }


    public static void writeToParcel(ActivityRecognitionResult activityRecognitionResult, Parcel parcel) {
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeList(parcel, 1, activityRecognitionResult.probableActivities, false);
        ParcelWriter.writeLongField(parcel, 2, activityRecognitionResult.timeMillis);
        ParcelWriter.writeLongField(parcel, 3, activityRecognitionResult.elapsedRealtimeMillis);
        ParcelWriter.writeIntField(parcel, 4, activityRecognitionResult.flags);
        ParcelWriter.writeIntField(parcel, 1000, activityRecognitionResult.getVersion());
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
