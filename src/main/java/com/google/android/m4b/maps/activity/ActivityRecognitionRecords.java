/*
 * Holds a version, a list of ActivityEvent entries and a status, exposed through getters, and
 * writes itself to a Parcel by handing off to ActivityRecognitionRecordsCreator, which CREATOR
 * also uses for reading.
 */
package com.google.android.m4b.maps.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.m4b.maps.events.ActivityEvent;

import java.util.List;

public final class ActivityRecognitionRecords implements Parcelable {
    public static final Parcelable.Creator<ActivityRecognitionRecords> CREATOR = new ActivityRecognitionRecordsCreator();
    private final List<ActivityEvent> events;
    private final int status;
    private final int version;

    /**
     * Arguments come in the order version, events, status, which differs from the parcel field
     * order of events, status, version.
     */
    public ActivityRecognitionRecords(int version, List<ActivityEvent> events, int status) {
        this.version = version;
        this.events = events;
        this.status = status;
    }

    public final int getVersion() {
        return version;
    }

    public final List<ActivityEvent> getEvents() {
        return events;
    }

    public final int getStatus() {
        return status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ActivityRecognitionRecordsCreator.writeToParcel(this, parcel);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
