/*
 * Holds a version and a list of activity type codes, parcelled through SupportedActivitiesCreator
 * with the list as field 1 and the version as field 1000. A static block also builds four fixed,
 * unmodifiable code lists, while the list given to the constructor is kept as passed.
 */
package com.google.android.m4b.maps.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SupportedActivities implements Parcelable {
    private static final List<Integer> ALL_TYPES;
    private static final List<Integer> EVEN_TYPES;
    private static final List<Integer> ODD_TYPES;
    private static final List<Integer> ON_BICYCLE_TYPE;
    public static final SupportedActivitiesCreator CREATOR = new SupportedActivitiesCreator();
    private final List<Integer> activityTypes;

    static {
        // ALL_TYPES holds 1 through 19 in order, 19 entries.
        Integer[] numArr = new Integer[19];
        numArr[0] = Integer.valueOf(1);
        numArr[1] = Integer.valueOf(2);
        numArr[2] = Integer.valueOf(3);
        numArr[3] = Integer.valueOf(4);
        numArr[4] = Integer.valueOf(5);
        numArr[5] = Integer.valueOf(6);
        numArr[6] = Integer.valueOf(7);
        numArr[7] = Integer.valueOf(8);
        numArr[8] = Integer.valueOf(9);
        numArr[9] = Integer.valueOf(10);
        numArr[10] = Integer.valueOf(11);
        numArr[11] = Integer.valueOf(12);
        numArr[12] = Integer.valueOf(13);
        numArr[13] = Integer.valueOf(14);
        numArr[14] = Integer.valueOf(15);
        numArr[15] = Integer.valueOf(16);
        numArr[16] = Integer.valueOf(17);
        numArr[17] = Integer.valueOf(18);
        numArr[18] = Integer.valueOf(19);
        // Wrapping in unmodifiableList makes add or remove on these lists throw
        // UnsupportedOperationException; Arrays.asList already fixes the size.
        ALL_TYPES = Collections.unmodifiableList(Arrays.asList(numArr));
        // ON_BICYCLE_TYPE, EVEN_TYPES and ODD_TYPES split the same range: 1 alone, the evens 2 to
        // 18 plus 19, and the odds 3 to 17. Counted, that is 1 + 10 + 8 = 19, each code from 1 to
        // 19 appearing in exactly one of the three.
        ON_BICYCLE_TYPE = Collections.unmodifiableList(Arrays.asList(new Integer[]{Integer.valueOf(1)}));
        Integer[] numArr2 = new Integer[10];
        numArr2[0] = Integer.valueOf(2);
        numArr2[1] = Integer.valueOf(4);
        numArr2[2] = Integer.valueOf(6);
        numArr2[3] = Integer.valueOf(8);
        numArr2[4] = Integer.valueOf(10);
        numArr2[5] = Integer.valueOf(12);
        numArr2[6] = Integer.valueOf(14);
        numArr2[7] = Integer.valueOf(16);
        numArr2[8] = Integer.valueOf(18);
        numArr2[9] = Integer.valueOf(19);
        EVEN_TYPES = Collections.unmodifiableList(Arrays.asList(numArr2));
        Integer[] numArr3 = new Integer[8];
        numArr3[0] = Integer.valueOf(3);
        numArr3[1] = Integer.valueOf(5);
        numArr3[2] = Integer.valueOf(7);
        numArr3[3] = Integer.valueOf(9);
        numArr3[4] = Integer.valueOf(11);
        numArr3[5] = Integer.valueOf(13);
        numArr3[6] = Integer.valueOf(15);
        numArr3[7] = Integer.valueOf(17);
        ODD_TYPES = Collections.unmodifiableList(Arrays.asList(numArr3));
    }

    /**
     * The list is stored by reference, not copied, and is null when read from a parcel whose field
     * 1 was empty or absent.
     */
    public  SupportedActivities(int i, List<Integer> list) {
        this.version = i;
        this.activityTypes = list;
    }

    public final int getVersion() {
        return this.version;
    }

    public final List<Integer> getActivityTypes() {
        return this.activityTypes;
    }

    /**
     * It is declared after the methods but is final, so the constructor must still assign it.
     */
    private final int version;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        SupportedActivitiesCreator.writeToParcel(this, parcel);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
