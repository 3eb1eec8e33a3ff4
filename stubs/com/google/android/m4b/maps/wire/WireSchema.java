// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that definitions/SchemaDefs, descriptors/AccountFieldSpecs, descriptors/FlagDefs and 15 more use.
package com.google.android.m4b.maps.wire;

public class WireSchema {
  public WireSchema addField(int a, int b, Object c) { return null; }
  public WireSchema a(int a, int b, Object c) { return null; }
  public WireSchema a(int a, int b, long c) { return null; }
}
