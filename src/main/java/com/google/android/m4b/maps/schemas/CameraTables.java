/*
 * Fills TABLE at class initialization with two addField calls that nest ZoomTables.TABLE and
 * GeoCoordinate.TABLE, initializing those classes first.
 */
package com.google.android.m4b.maps.schemas;

import com.google.android.m4b.maps.wire.GeoCoordinate;
import com.google.android.m4b.maps.wire.WireSchema;

public final class CameraTables {
    public static final WireSchema TABLE = new WireSchema();

    static {
        TABLE.addField(539, 1, ZoomTables.TABLE).addField(536, 2, GeoCoordinate.TABLE);
    }
}
