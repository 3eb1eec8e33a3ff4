/*
 * Writes and reads ActivityRecognitionRecords as a Parcel block of numbered fields: 1 is the event
 * list, 2 the status and 1000 the version. Reading loops until the block end given by the header,
 * routes each field by its id and passes unknown ids to skipUnknownField.
 */
package com.google.android.m4b.maps.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.m4b.maps.events.ActivityEvent;
import com.google.android.m4b.maps.parcel.ParcelReader;
import com.google.android.m4b.maps.parcel.ParcelWriter;

import shared.util.text.builder.TextBuilder;

import java.util.ArrayList;

/**
 * Parcel creator for {@link ActivityRecognitionRecords}.
 */
public final class ActivityRecognitionRecordsCreator implements Parcelable.Creator {

    public static void writeToParcel(ActivityRecognitionRecords activityRecognitionRecords, Parcel parcel) {
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeList(parcel, 1, activityRecognitionRecords.getEvents(), false);
        ParcelWriter.writeIntField(parcel, 2, activityRecognitionRecords.getStatus());
        ParcelWriter.writeIntField(parcel, 1000, activityRecognitionRecords.getVersion());
        ParcelWriter.finishHeader(parcel, beginHeader);
    }


    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        // Fields absent from the parcel keep these defaults, so a block holding only field 2
        // yields a null list and version 0.
        ArrayList list = null;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The id sits in the low 16 bits of the field's leading int; the whole int is handed
            // on to the reader call.
            switch (0xffff & readInt) {
                case 1:
                    list = ParcelReader.readTypedList(parcel, readInt, ActivityEvent.CREATOR);
                    break;
                case 2:
                    i2 = ParcelReader.readIntField(parcel, readInt);
                    break;
                case 1000:
                    i = ParcelReader.readIntField(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Ending past the block end means a field read ran over it, which is reported as an error
        // instead of returning a record.
        if (parcel.dataPosition() == validateObjectHeader) {
            return new ActivityRecognitionRecords(i, list, i2);
        }
        throw new ParcelReader.ParcelException(TextBuilder.buildMessage(37, "Overread allowed size end=", validateObjectHeader), parcel);
    }


    @Override
    public final Object[] newArray(int i) {
        return new ActivityRecognitionRecords[i];
    }
}
