/*
 * Creates two WireSchema tables in the static initializer: accountFieldSpec with a single tag, and
 * profileFieldSpec, whose tag 1 defaults to 100L and whose tag 2 nests
 * AccountSchemas.defaultAccount.
 */
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.account.AccountSchemas;
import com.google.android.m4b.maps.wire.WireSchema;

public final class AccountFieldSpecs {
    public static final WireSchema accountFieldSpec;

    public static final WireSchema profileFieldSpec;

    static {
        accountFieldSpec = new WireSchema();

        profileFieldSpec = new WireSchema();
        accountFieldSpec
                .a(548, 1, null);
        profileFieldSpec
                .a(542, 1, 100L)
                .a(539, 2, AccountSchemas.defaultAccount);
    }
}
