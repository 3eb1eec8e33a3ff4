/*
 * Converts SupportedActivities to and from a Parcel block with field 1 holding the type list and
 * field 1000 the version. Field 1 is decoded inline as a count followed by that many ints, while
 * the other fields use ParcelReader helpers and unknown ids are skipped.
 */
package com.google.android.m4b.maps.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.m4b.maps.parcel.ParcelReader;
import com.google.android.m4b.maps.parcel.ParcelWriter;

import shared.util.text.builder.TextBuilder;

import java.util.ArrayList;

public final class SupportedActivitiesCreator implements Parcelable.Creator {

    public static SupportedActivities readFromParcel(Parcel parcel) {
        int i = 0;
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        ArrayList<Integer> list = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch (0xffff & readInt) {
                case 1:
                    // readSize gives the byte length of the field's content, which starts at the
                    // dataPosition taken right after it; a length of 0 yields a null list.
                    int readSize = ParcelReader.readSize(parcel, readInt);
                    int dataPosition = parcel.dataPosition();
                    if (readSize == 0) {
                        list = null;
                        break;
                    }
                    ArrayList<Integer> arrayList = new ArrayList<>();
                    // For example, for a list [3, 5] the content is the count 2 followed by 3 and
                    // 5, twelve bytes in all since each Parcel int takes four.
                    int readInt2 = parcel.readInt();
                    for (int i2 = 0; i2 < readInt2; i2++) {
                        arrayList.add(Integer.valueOf(parcel.readInt()));
                    }
                    // Jumping to start plus length puts the reader on the field's end even if the
                    // content holds more bytes than the loop consumed.
                    parcel.setDataPosition(readSize + dataPosition);
                    list = arrayList;
                    break;
                case 1000:
                    i = ParcelReader.readIntField(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        if (parcel.dataPosition() == validateObjectHeader) {
            return new SupportedActivities(i, list);
        }
        throw new ParcelReader.ParcelException(TextBuilder.buildMessage(37, "Overread allowed size end=", validateObjectHeader), parcel);
    }


    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SupportedActivities[i];
    }

    public static void writeToParcel(SupportedActivities supportedActivities, Parcel parcel) {
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeIntegerList(parcel, 1, supportedActivities.getActivityTypes(), false);
        ParcelWriter.writeIntField(parcel, 1000, supportedActivities.getVersion());
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
