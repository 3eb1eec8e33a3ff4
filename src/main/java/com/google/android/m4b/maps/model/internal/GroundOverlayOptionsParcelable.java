/*
 * Holds a ground overlay's image as a nested BitmapDescriptorParcelable along with a version code.
 * Writing goes through GroundOverlayOptionsParcelableCreator, and reading goes through CREATOR.
 */
package com.google.android.m4b.maps.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class GroundOverlayOptionsParcelable implements Parcelable {
    public static final GroundOverlayOptionsParcelableCreator CREATOR = new GroundOverlayOptionsParcelableCreator();
    private final int versionCode;
    private BitmapDescriptorParcelable image;

    public final int getVersionCode() {
        return this.versionCode;
    }

    /**
     * The no-argument form starts at version 1 with a null image until parcelableImage sets one.
     */
    public GroundOverlayOptionsParcelable() {
        this.versionCode = 1;
    }

    public final BitmapDescriptorParcelable getParcelableImage() {
        return this.image;
    }

    /**
     * Returns this so calls can be chained. A null image is stored as given.
     */
    public final GroundOverlayOptionsParcelable parcelableImage(BitmapDescriptorParcelable image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptionsParcelable(int versionCode, BitmapDescriptorParcelable image) {
        this.versionCode = versionCode;
        this.image = image;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        GroundOverlayOptionsParcelableCreator.writeGroundOverlayOptions(this, out, flags);
    }
}
