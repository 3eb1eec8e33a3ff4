/*
 * Fills a set of WireSchema tables in one static initializer. Most nested fields take their
 * schemas from GservicesFlags, MapSchema and ExtraSchema, so initializing this class first
 * initializes those classes if they have not been initialized. publicSchemaA and publicSchemaB are
 * the schemas visible outside the class.
 */
package com.google.android.m4b.maps.flags;

import com.google.android.m4b.maps.wire.WireSchema;
import com.google.android.m4b.maps.schema.ExtraSchema;
import com.google.android.m4b.maps.schema.MapSchema;

public final class ExtraDefs {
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
    private static WireSchema schemaM = new WireSchema();
    private static WireSchema schemaN = new WireSchema();
    private static WireSchema schemaO = new WireSchema();
    private static WireSchema schemaP = new WireSchema();
    public static final WireSchema publicSchemaA = new WireSchema();
    public static final WireSchema publicSchemaB = new WireSchema();

    static {
        // Each call adds a field: wire type, tag, then a default value or a nested schema.
        schemaD.addField(548, 4, null);
        schemaE.addField(548, 1, null);
        schemaG.addField(536, 1, null);
        // schemaH is the widest schema here, with ten fields on tags 1 to 12 except 7 and 8. It
        // nests four outside schemas, one of them GservicesFlags.mainFlags, which schemaJ, schemaL
        // and schemaN also nest.
        schemaH.addField(548, 1, null).addField(539, 2, GservicesFlags.mainFlags).addField(1054, 3, null)
            .addField(536, 4, null).addField(548, 5, null).addField(531, 6, null)
            .addField(536, 9, null).addField(539, 10, GservicesFlags.overlayFlags).addField(539, 11, MapSchema.centerField)
            .addField(1051, 12, ExtraSchema.extraField);
        schemaI.addField(539, 1, GservicesFlags.reportSourceFlags);
        // Tags 2 to 5 all nest the same GservicesFlags.mainFlags object with wire type 1051, and
        // tag 1 nests poolFlags with 539. schemaL pairs the same poolFlags and mainFlags but nests
        // both with 539.
        schemaJ.addField(539, 1, GservicesFlags.poolFlags).addField(1051, 2, GservicesFlags.mainFlags)
            .addField(1051, 3, GservicesFlags.mainFlags).addField(1051, 4, GservicesFlags.mainFlags)
            .addField(1051, 5, GservicesFlags.mainFlags);
        schemaL.addField(539, 1, GservicesFlags.poolFlags).addField(539, 2, GservicesFlags.mainFlags)
            .addField(539, 3, GservicesFlags.syncFlags);
        schemaM.addField(536, 1, null);
        schemaN.addField(1051, 1, GservicesFlags.mainFlags);
        schemaO.addField(536, 3, null).addField(548, 4, null);
        schemaP.addField(539, 3, GservicesFlags.reportGroupFlags).addField(548, 4, null);
        publicSchemaA.addField(1043, 1, null);
    }
}
