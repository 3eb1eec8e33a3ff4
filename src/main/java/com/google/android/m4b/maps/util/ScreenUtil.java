/*
 * Decides whether the screen counts as a tablet from its size class and its smallest width.
 */
package com.google.android.m4b.maps.util;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class ScreenUtil {
    public static boolean isTablet(Resources res) {
        if (res == null) {
            return false;
        }
        int screenCode = res.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean isXLargeScreen = screenCode > Configuration.SCREENLAYOUT_SIZE_LARGE;
        // The result is true for an xlarge screen when supportsXLargeLayout holds. Otherwise it
        // needs supportsSmallestWidth and at least 600dp of smallest width, so a large screen at
        // 600dp qualifies.
        if (!ShapeSplitter.supportsXLargeLayout() || !isXLargeScreen) {
            Configuration config = res.getConfiguration();
            if (!(ShapeSplitter.supportsSmallestWidth()
                    && screenCode <= Configuration.SCREENLAYOUT_SIZE_LARGE
                            && config.smallestScreenWidthDp >= 600)) {
                return false;
            }
        }
        return true;
    }

}
