// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u uses.
package com.google.android.m4b.maps.bd;

import com.google.android.m4b.maps.ui.au;

public class i extends au.a {
  public i(u a) {}
}
