/*
 * Fills TABLE with two addField calls; only the first passes a value, a Long.
 */
package com.google.android.m4b.maps.schemas;

import com.google.android.m4b.maps.wire.WireSchema;

public final class ZoomTables {
    public static final WireSchema TABLE = new WireSchema();

    static {
        TABLE.addField(542, 1, Long.valueOf(4369)).addField(548, 2, null);
    }
}
