/*
 * Creates all eight WireSchema objects first and only then adds their entries, so any schema can
 * be passed as another's nested schema no matter which one gets its entries first.
 * routeSummaryFieldSpec links five of the others. tileSetFieldSpec and tileLayerFieldSpec both
 * reuse the one originFieldSpec instance at tag 1. legFieldSpec and stopFieldSpec are private and
 * reachable from outside only through routeSummaryFieldSpec.
 */
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.wire.WireSchema;

public final class ImageryFieldSpecs {
    public static final WireSchema originFieldSpec;

    public static final WireSchema destinationFieldSpec;

    public static final WireSchema waypointListFieldSpec;

    public static final WireSchema routeSummaryFieldSpec;

    private static WireSchema legFieldSpec;

    private static WireSchema stopFieldSpec;

    public static final WireSchema tileSetFieldSpec;

    public static final WireSchema tileLayerFieldSpec;

    static {
        originFieldSpec = new WireSchema();

        destinationFieldSpec = new WireSchema();

        waypointListFieldSpec = new WireSchema();

        routeSummaryFieldSpec = new WireSchema();

        legFieldSpec = new WireSchema();

        stopFieldSpec = new WireSchema();

        tileSetFieldSpec = new WireSchema();

        tileLayerFieldSpec = new WireSchema();
        // Each entry: field type code, tag number, default value or nested schema.
        originFieldSpec
                .a(277, 1, null)
                .a(277, 2, null);
        destinationFieldSpec
                .a(289, 1, null)
                .a(289, 2, null);
        waypointListFieldSpec
                .a(277, 1, null)
                .a(277, 2, null)
                .a(277, 3, null);
        // Tags 1, 2, 3, 7, 13 and 14 here, plus legFieldSpec's 4–6 and stopFieldSpec's 8–12, cover
        // 1 to 14 exactly once each. legFieldSpec and stopFieldSpec are passed in before their own
        // entries are added below, which works only because both were constructed above.
        routeSummaryFieldSpec
                .a(286, 1, null)
                .a(539, 2, originFieldSpec)
                .a(538, 3, legFieldSpec)
                .a(538, 7, stopFieldSpec)
                .a(539, 13, waypointListFieldSpec)
                .a(539, 14, destinationFieldSpec);
        legFieldSpec
                .a(533, 4, null)
                .a(533, 5, null)
                .a(547, 6, null);
        stopFieldSpec
                .a(533, 8, null)
                .a(533, 9, null)
                .a(547, 10, null)
                .a(533, 11, null)
                .a(1059, 12, null);
        tileSetFieldSpec
                .a(283, 1, originFieldSpec)
                .a(277, 2, null)
                .a(277, 3, null)
                .a(533, 4, null);
        tileLayerFieldSpec
                .a(283, 1, originFieldSpec)
                .a(530, 2, null)
                .a(530, 3, null);
    }
}
