// Compile stand-in for a part of the bundled maps SDK that is not in the tree: protocol schemas of package de.
package com.google.android.m4b.maps.de;

import com.google.android.m4b.maps.ar.b_2;

public final class k {
  public static final b_2 a = new b_2();
}
