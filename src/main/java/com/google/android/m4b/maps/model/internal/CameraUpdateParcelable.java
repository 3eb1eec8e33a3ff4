/*
 * Holds a camera update as a version code, an int type and a Bundle of parameters. writeToParcel
 * delegates to CameraUpdateParcelableCreator.writeCameraUpdate, and CREATOR rebuilds the object,
 * so any new field must be added to both.
 */
package com.google.android.m4b.maps.model.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class CameraUpdateParcelable implements Parcelable {
    public static final CameraUpdateParcelableCreator CREATOR = new CameraUpdateParcelableCreator();
    private final int versionCode;
    private int type;
    private Bundle parameters;

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final int getType() {
        return this.type;
    }

    public final Bundle getParameters() {
        return this.parameters;
    }

    /**
     * Used when reading a parcel, so the version the parcel carried is kept.
     */
    public CameraUpdateParcelable(int versionCode, int type, Bundle parameters) {
        this.versionCode = versionCode;
        this.type = type;
        this.parameters = parameters;
    }

    /**
     * New instances are always tagged with version 1.
     */
    public CameraUpdateParcelable(int type, Bundle parameters) {
        this(1, type, parameters);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // flags is not passed on, because every field written is an int or a Bundle.
        CameraUpdateParcelableCreator.writeCameraUpdate(this, out);
    }
}
