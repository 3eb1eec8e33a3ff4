/*
 * Declares a set of WireSchema field tables as static fields and fills them all in one static
 * initializer, so they are complete once the class has been initialized. Schemas are linked by
 * passing one as the nested argument of another's field, and fieldSchemas is the only one visible
 * outside the class.
 */
package com.google.android.m4b.maps.definitions;

import com.google.android.m4b.maps.wire.WireSchema;

public final class SchemaDefs {
    /**
     * Two-field schema nested by both tagSchemaE at tag 2 and tagSchemaF at tag 4, so a change
     * here alters both.
     */
    private static WireSchema headerSchema = new WireSchema();
    public static final WireSchema fieldSchemas = new WireSchema();
    private static WireSchema tagSchemaC = new WireSchema();
    private static WireSchema tagSchemaD = new WireSchema();
    private static WireSchema tagSchemaE = new WireSchema();
    private static WireSchema tagSchemaF = new WireSchema();
    private static WireSchema tagSchemaG = new WireSchema();
    private static WireSchema tagSchemaH = new WireSchema();
    private static WireSchema tagSchemaI = new WireSchema();

    static {
        // Each call adds a field: wire type, tag, then a default value or a nested schema.
        headerSchema.addField(292, 1, null).addField(292, 2, null);
        // Tags run from 1 to 15 with no gaps. Every field except tags 7 and 12 uses wire type 548,
        // and none of them carries a default or a nested schema.
        fieldSchemas.addField(548, 1, null).addField(548, 2, null).addField(548, 3, null)
            .addField(548, 4, null).addField(548, 5, null).addField(548, 6, null)
            .addField(531, 7, null).addField(548, 8, null).addField(548, 9, null)
            .addField(548, 10, null).addField(548, 11, null).addField(536, 12, null)
            .addField(548, 13, null).addField(548, 14, null).addField(548, 15, null);
        tagSchemaC.addField(531, 1, null).addField(531, 2, null).addField(531, 3, null);
        tagSchemaD.addField(275, 1, null).addField(292, 2, null).addField(277, 3, null)
            .addField(533, 4, null).addField(292, 5, null);
        tagSchemaE.addField(292, 1, null).addField(1051, 2, headerSchema).addField(292, 3, null)
            .addField(548, 4, null);
        // tagSchemaF nests tagSchemaE twice, at tag 5 with wire type 539 and at tag 6 with 1051.
        // The field initializers have already created every instance, so no reference passed in
        // this block is null, whatever order the schemas are filled in.
        tagSchemaF.addField(277, 1, null).addField(292, 2, null).addField(292, 3, null)
            .addField(1051, 4, headerSchema).addField(539, 5, tagSchemaE).addField(1051, 6, tagSchemaE);
        tagSchemaG.addField(277, 1, null).addField(283, 2, fieldSchemas).addField(1051, 3, tagSchemaD);
        tagSchemaH.addField(277, 1, null).addField(1051, 2, tagSchemaF).addField(286, 3, null);
        tagSchemaI.addField(539, 257, fieldSchemas).addField(539, 258, tagSchemaC);
    }
}
