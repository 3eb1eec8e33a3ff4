/*
 * Builds the REQUEST_TABLE schema once, at class initialization, by chaining addField calls onto a
 * new WireSchema.
 */
package com.google.android.m4b.maps.request;

import com.google.android.m4b.maps.paint.AlternatePaintFeature;
import com.google.android.m4b.maps.requestdefaults.DefaultRequestTable;
import com.google.android.m4b.maps.wire.WireSchema;

public final class RequestTable {

    /**
     * The reference is final, but the schema's contents come from the static block below.
     */
    public static final WireSchema REQUEST_TABLE = new WireSchema();

    static {
        // Most entries pass null as the third argument, while others pass a Long,
        // AlternatePaintFeature.text or a nested schema. Reading DefaultRequestTable.REQUEST_TABLE
        // runs that class's static initializer first, so the nested schema is already filled when
        // it is added here.
        REQUEST_TABLE.addField(548, 1, null)
                    .addField(548, 2, null)
                    .addField(548, 3, null)
                    .addField(548, 27, null)
                    .addField(536, 4, null)
                    .addField(548, 5, null)
                    .addField(548, 10, null)
                    .addField(533, 6, Long.valueOf(-1))
                    .addField(548, 9, null)
                    .addField(548, 12, null)
                    .addField(542, 13, null)
                    .addField(547, 8, null)
                    .addField(548, 11, null)
                    .addField(539, 14, AlternatePaintFeature.text)
                    .addField(548, 15, null)
                    .addField(548, 16, null)
                    .addField(548, 17, null)
                    .addField(548, 18, null)
                    .addField(548, 19, null)
                    .addField(548, 20, null)
                    .addField(548, 21, null)
                    .addField(1060, 22, null)
                    .addField(1060, 23, null)
                    .addField(533, 24, null)
                    .addField(536, 25, null)
                    .addField(531, 26, null)
                    .addField(539, 28, DefaultRequestTable.REQUEST_TABLE);
    }
}
