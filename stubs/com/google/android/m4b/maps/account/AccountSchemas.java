// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that descriptors/AccountFieldSpecs uses.
package com.google.android.m4b.maps.account;

import com.google.android.m4b.maps.wire.WireSchema;

public class AccountSchemas {
  public static WireSchema defaultAccount;
}
