// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a protocol parse failure.
package com.google.android.m4b.maps.ct;

import java.io.IOException;

public class m extends IOException {
  public m(String a) {}
  public m a(j<?, ?> a) { return this; }
}
