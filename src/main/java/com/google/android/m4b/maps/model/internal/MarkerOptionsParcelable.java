/*
 * Holds a marker's icon as a nested BitmapDescriptorParcelable along with a version code.
 * Serialization goes through MarkerOptionsParcelableCreator in both directions.
 */
package com.google.android.m4b.maps.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class MarkerOptionsParcelable implements Parcelable {
    public static final MarkerOptionsParcelableCreator CREATOR = new MarkerOptionsParcelableCreator();
    private final int versionCode;
    private BitmapDescriptorParcelable icon;

    public final int getVersionCode() {
        return this.versionCode;
    }

    /**
     * Starts at version 1 with a null icon until parcelableIcon sets one.
     */
    public MarkerOptionsParcelable() {
        this.versionCode = 1;
    }

    public final BitmapDescriptorParcelable getParcelableIcon() {
        return this.icon;
    }

    /**
     * Returns this so calls can be chained.
     */
    public final MarkerOptionsParcelable parcelableIcon(BitmapDescriptorParcelable icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptionsParcelable(int versionCode, BitmapDescriptorParcelable icon) {
        this.versionCode = versionCode;
        this.icon = icon;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        MarkerOptionsParcelableCreator.writeMarkerOptions(this, out, flags);
    }
}
