/*
 * Fills TABLE with four addField calls at class initialization; two of them nest ExtraTables.TABLE
 * and SharedTable.TABLE, whose classes initialize first.
 */
package com.google.android.m4b.maps.schemas;

import com.google.android.m4b.maps.shared.SharedTable;
import com.google.android.m4b.maps.wire.WireSchema;

public final class RouteTables {
    public static final WireSchema TABLE = new WireSchema();

    static {
        TABLE.addField(279, 1, null).addField(279, 2, null).addField(539, 500, ExtraTables.TABLE)
                .addField(539, 15, SharedTable.TABLE);
    }
}
