/*
 * Supplies two time readings: a monotonic value and a wall-clock value.
 */
package com.google.android.m4b.maps.util;

public interface TimeSource {
    public long getMonotonicTime();

    public long getWallTime();

}
