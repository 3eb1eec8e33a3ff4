/*
 * Fills a WireSchema with three addField calls at class initialization; RequestTable passes it as
 * the third argument of its final entry.
 */
package com.google.android.m4b.maps.requestdefaults;

import com.google.android.m4b.maps.wire.WireSchema;

public final class DefaultRequestTable {

    public static final WireSchema REQUEST_TABLE = new WireSchema();

    static {
        REQUEST_TABLE.addField(548, 1, null).addField(536, 2, null).addField(542, 3, null);
    }
}
