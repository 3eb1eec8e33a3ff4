/*
 * Fills TABLE with one addField call nesting CameraTables.TABLE, which is initialized first.
 */
package com.google.android.m4b.maps.schemas;

import com.google.android.m4b.maps.wire.WireSchema;

public final class ExtraTables {
    public static final WireSchema TABLE = new WireSchema();

    static {
        TABLE.addField(539, 15, CameraTables.TABLE);
    }
}
