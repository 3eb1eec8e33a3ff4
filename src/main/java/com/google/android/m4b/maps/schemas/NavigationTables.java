/*
 * Fills TABLE at class initialization with two addField calls that both nest the same
 * RouteTables.TABLE object.
 */
package com.google.android.m4b.maps.schemas;

import com.google.android.m4b.maps.wire.WireSchema;

public final class NavigationTables {
    public static final WireSchema TABLE = new WireSchema();

    static {
        final WireSchema p = RouteTables.TABLE;
        TABLE.addField(283, 1, p).addField(283, 2, p);
    }
}
