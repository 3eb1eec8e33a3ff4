/*
 * Holds one guessed activity as a type code and a confidence, plus a version, and parcels itself
 * through DetectedActivityCreator. getType folds codes above 15 into 4, and toString turns the
 * folded code into a label. A private comparator orders guesses by confidence, highest first.
 */
package com.google.android.m4b.maps.activity;

import android.os.Parcel;
import android.os.Parcelable;

import shared.util.text.builder.TextBuilder;

import java.util.Arrays;
import java.util.Comparator;

public final class DetectedActivity implements Parcelable {
    /**
     * The arguments are compared second against first, so higher confidence sorts earlier, and
     * ties fall back to getType in ascending order. For example, confidences 80 and 60 put the 80
     * first, while two guesses at 50 with types 3 and 0 put type 0 first.
     */
    private static Comparator<DetectedActivity> comparator = new Comparator<DetectedActivity>() {

        @Override
        public final int compare(DetectedActivity detectedActivity, DetectedActivity detectedActivity2) {
            DetectedActivity detectedActivity3 = detectedActivity2;
            DetectedActivity detectedActivity4 = detectedActivity;
            int compareTo = Integer.valueOf(detectedActivity3.confidence).compareTo(Integer.valueOf(detectedActivity4.confidence));
            if (compareTo == 0) {
                return Integer.valueOf(detectedActivity4.getType()).compareTo(Integer.valueOf(detectedActivity3.getType()));
            }
            return compareTo;
        }
    };
    public static final DetectedActivityCreator CREATOR = new DetectedActivityCreator();
    private final int version;
    public int type;
    public int confidence;

    public DetectedActivity(int version2, int type2, int confidence2) {
        this.version = version2;
        this.type = type2;
        this.confidence = confidence2;
    }

    public final int getType() {
        // For example, a stored type of 17 reports 4, while 15 and below, negatives included, pass
        // through unchanged.
        if (this.type > 15) {
            return 4;
        }
        return this.type;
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
            DetectedActivity detectedActivity = (DetectedActivity) obj;
            // The raw type field is compared, not getType, and version is ignored; types 16 and 20
            // with equal confidence are therefore unequal, though both report 4.
            if (this.type == detectedActivity.type && this.confidence == detectedActivity.confidence) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.type), Integer.valueOf(this.confidence)});
    }

    @Override
    public final String toString() {
        String str;
        // Codes 6 and 9 through 15 have no label and print as the number, so type 6 gives type=6.
        switch (getType()) {
            case 0:
                str = "IN_VEHICLE";
                break;
            case 1:
                str = "ON_BICYCLE";
                break;
            case 2:
                str = "ON_FOOT";
                break;
            case 3:
                str = "STILL";
                break;
            case 4:
                str = "UNKNOWN";
                break;
            case 5:
                str = "TILTING";
                break;
            case 7:
                str = "WALKING";
                break;
            case 8:
                str = "RUNNING";
                break;
            default:
                str = Integer.toString(getType());
                break;
        }
        int i = this.confidence;
        StringBuilder stringBuilder = new StringBuilder(TextBuilder.capacityFor(str, 48));
        TextBuilder.appendFields(stringBuilder, "DetectedActivity [type=", str, ", confidence=", i);
        return stringBuilder.append("]").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        DetectedActivityCreator.writeToParcel(this, parcel);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
