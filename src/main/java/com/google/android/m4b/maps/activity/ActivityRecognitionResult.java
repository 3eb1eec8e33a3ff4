/*
 * Holds one activity-recognition reading: a list of DetectedActivity guesses, a wall-clock time,
 * an elapsed-realtime time, flags and a version. Parcel writing and reading go through
 * ActivityRecognitionResultCreator, reachable as CREATOR. Equality, hashing and text output are
 * based on the public fields, which stay mutable after construction.
 */
package com.google.android.m4b.maps.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.m4b.maps.service.Objects;

import java.util.Arrays;
import java.util.List;

public final class ActivityRecognitionResult implements Parcelable {
    public static final ActivityRecognitionResultCreator CREATOR = new ActivityRecognitionResultCreator();
    public List<DetectedActivity> probableActivities;
    private final int version;
    public long timeMillis;
    public long elapsedRealtimeMillis;
    public int flags;

    /**
     * The list is stored as given, not copied.
     */
    public ActivityRecognitionResult(int version2, List<DetectedActivity> probableActivities2, long timeMillis2, long elapsedRealtimeMillis2, int flags2) {
        this.version = version2;
        this.probableActivities = probableActivities2;
        this.timeMillis = timeMillis2;
        this.elapsedRealtimeMillis = elapsedRealtimeMillis2;
        this.flags = flags2;
    }

    public final int getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            ActivityRecognitionResult activityRecognitionResult = (ActivityRecognitionResult) obj;
            // The version is left out, so results that differ only in version compare equal.
            if (this.timeMillis == activityRecognitionResult.timeMillis && this.elapsedRealtimeMillis == activityRecognitionResult.elapsedRealtimeMillis && this.flags == activityRecognitionResult.flags && Objects.equal(this.probableActivities, activityRecognitionResult.probableActivities)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal results get equal hash codes.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.timeMillis), Long.valueOf(this.elapsedRealtimeMillis), Integer.valueOf(this.flags), this.probableActivities});
    }

    @Override
    public final String toString() {
        // Flags and version are not printed; the list text length plus 124 is only the builder's
        // starting capacity.
        String valueOf = String.valueOf(this.probableActivities);
        long j = this.timeMillis;
        return new StringBuilder((valueOf.length() + 124)).append("ActivityRecognitionResult [probableActivities=").append(valueOf).append(", timeMillis=").append(j).append(", elapsedRealtimeMillis=").append(this.elapsedRealtimeMillis).append("]").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ActivityRecognitionResultCreator.writeToParcel(this, parcel);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
