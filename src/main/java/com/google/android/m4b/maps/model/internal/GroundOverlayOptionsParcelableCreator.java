/*
 * Writes GroundOverlayOptionsParcelable as a delimited block made of a version code (id 1) and a
 * nested image (id 2), and reads it back. The image is itself a field block, written and read by
 * BitmapDescriptorParcelableCreator, so one object nests inside the other. Unknown ids are
 * skipped, and a field that is absent stays 0 or null.
 */
package com.google.android.m4b.maps.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.m4b.maps.parcel.ParcelReader;
import com.google.android.m4b.maps.parcel.ParcelWriter;

public class GroundOverlayOptionsParcelableCreator implements Parcelable.Creator<GroundOverlayOptionsParcelable> {
    public static final int CONTENT_DESCRIPTION = 0;

    public static void writeGroundOverlayOptions(GroundOverlayOptionsParcelable object, Parcel parcel,
            int flags) {
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, object.getVersionCode());
        // flags is passed to the nested image, and through it to the image's bitmap.
        ParcelWriter.writeParcelable(parcel, 2, object.getParcelableImage(), flags, false);
        ParcelWriter.finishObject(parcel, start);
    }

    @Override
    public GroundOverlayOptionsParcelable createFromParcel(Parcel in) {
        int versionCode = 0;
        BitmapDescriptorParcelable image = null;
        int end = ParcelReader.readObjectEnd(in);
        while (in.dataPosition() < end) {
            int varint = in.readInt();
            // The low 16 bits hold the field id.
            switch (65535 & varint) {
                case 1:
                    versionCode = ParcelReader.readInt(in, varint);
                    break;
                case 2:
                    // The nested object is rebuilt by BitmapDescriptorParcelable.CREATOR, which
                    // reads its own inner block up to that block's end.
                    image = ParcelReader.createParcelable(in, varint,
                            BitmapDescriptorParcelable.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, varint);
                    break;
            }
        }
        // Reached only when a read went past end. The message reports end, not the position
        // actually reached.
        if (in.dataPosition() != end) {
            int position = end;
            throw new ParcelReader.ParcelException(new StringBuilder(37).append("Overread allowed size end=").append(position).toString(), in);
        }
        return new GroundOverlayOptionsParcelable(versionCode, image);
    }

    @Override
    public GroundOverlayOptionsParcelable[] newArray(int size) {
        return new GroundOverlayOptionsParcelable[size];
    }
}
