/*
 * Fills a collection of mostly one- and two-field WireSchema tables in one static initializer.
 * Several of them nest CommonSchemas.messageSchema or GservicesFlags schemas, and Java initializes
 * those classes first if it has not done so already. sharedSchema is the only schema declared
 * public.
 */
package com.google.android.m4b.maps.flags;

import com.google.android.m4b.maps.wire.WireSchema;

public final class ProtoDefs {
    private static WireSchema schemaB = new WireSchema();
    private static WireSchema schemaC = new WireSchema();
    private static WireSchema schemaD = new WireSchema();
    private static WireSchema schemaE = new WireSchema();
    private static WireSchema schemaF = new WireSchema();
    private static WireSchema schemaG = new WireSchema();
    private static WireSchema schemaH = new WireSchema();
    private static WireSchema schemaI = new WireSchema();
    private static WireSchema schemaJ = new WireSchema();
    private static WireSchema schemaK = new WireSchema();
    private static WireSchema schemaL = new WireSchema();
    public static final WireSchema sharedSchema = new WireSchema();
    private static WireSchema schemaM = new WireSchema();
    private static WireSchema schemaN = new WireSchema();
    private static WireSchema schemaO = new WireSchema();
    private static WireSchema schemaP = new WireSchema();
    private static WireSchema schemaQ = new WireSchema();
    private static WireSchema schemaR = new WireSchema();
    private static WireSchema schemaS = new WireSchema();
    private static WireSchema schemaT = new WireSchema();
    private static WireSchema schemaU = new WireSchema();

    static {
        // Each call adds a field: wire type, tag, then a default value or a nested schema.
        schemaB.addField(292, 2, null);
        // Tag 5 nests GservicesFlags.mainFlags, the same object that several ExtraDefs schemas
        // nest.
        schemaC.addField(536, 2, null).addField(548, 4, null).addField(539, 5, GservicesFlags.mainFlags)
            .addField(548, 11, null);
        // schemaD, schemaF and schemaJ nest CommonSchemas.messageSchema with wire type 539, while
        // sharedSchema nests the same object at tag 2 with 1051.
        schemaD.addField(539, 1, com.google.android.m4b.maps.common.CommonSchemas.messageSchema);
        schemaE.addField(548, 5, null);
        schemaF.addField(539, 1, com.google.android.m4b.maps.common.CommonSchemas.messageSchema);
        schemaG.addField(548, 1, null).addField(542, 2, null).addField(531, 4, null)
            .addField(531, 5, null);
        // schemaI and schemaL give their wire type 531 field a default of -1. schemaG, schemaK,
        // schemaM and schemaN declare 531 fields with null instead.
        schemaI.addField(531, 4, Long.valueOf(-1));
        schemaJ.addField(539, 2, com.google.android.m4b.maps.common.CommonSchemas.messageSchema);
        schemaK.addField(531, 3, null);
        schemaL.addField(531, 3, Long.valueOf(-1));
        sharedSchema.addField(1051, 2, com.google.android.m4b.maps.common.CommonSchemas.messageSchema);
        schemaM.addField(531, 2, null);
        schemaN.addField(531, 3, null);
        schemaP.addField(548, 4, null);
        schemaQ.addField(548, 1, null);
        schemaS.addField(533, 2, null);
        schemaT.addField(536, 1, null);
        // Tags 1 and 2 nest the same GservicesFlags.panelFlags object with the same wire type.
        schemaU.addField(539, 1, GservicesFlags.panelFlags).addField(539, 2, GservicesFlags.panelFlags);
    }
}
