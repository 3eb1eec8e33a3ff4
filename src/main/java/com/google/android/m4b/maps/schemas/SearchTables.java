/*
 * Fills TABLE at class initialization with three addField calls nesting RouteTables.TABLE,
 * ExtraTables.TABLE and SharedTable.TABLE, in that order.
 */
package com.google.android.m4b.maps.schemas;

import com.google.android.m4b.maps.shared.SharedTable;
import com.google.android.m4b.maps.wire.WireSchema;

public final class SearchTables {
    public static final WireSchema TABLE = new WireSchema();

    static {
        TABLE.addField(1051, 1, RouteTables.TABLE).addField(539, 500, ExtraTables.TABLE)
                .addField(539, 15, SharedTable.TABLE);
    }
}
