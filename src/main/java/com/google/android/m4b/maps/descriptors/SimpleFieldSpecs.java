/*
 * Builds one single-entry WireSchema that MapFieldSpecs nests, as one shared instance, in many of
 * its specs.
 */
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.wire.WireSchema;

public final class SimpleFieldSpecs {
    public static final WireSchema fieldSpec;

    static {
        fieldSpec = new WireSchema();
        fieldSpec
                .a(286, 1, null);
    }
}
