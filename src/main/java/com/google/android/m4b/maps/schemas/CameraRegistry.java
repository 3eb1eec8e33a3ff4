/*
 * Fills TABLE with three addField calls at class initialization; the last nests SharedTable.TABLE,
 * whose static initializer runs first.
 */
package com.google.android.m4b.maps.schemas;

import com.google.android.m4b.maps.shared.SharedTable;
import com.google.android.m4b.maps.wire.WireSchema;

public final class CameraRegistry {
    public static final WireSchema TABLE = new WireSchema();

    static {
        TABLE.addField(278, 1, null).addField(278, 2, null).addField(539, 3, SharedTable.TABLE);
    }
}
