// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u, ch/e_2 use.
package com.google.android.m4b.maps.ay;

import com.google.android.m4b.maps.ch.e_2;

public class m {
  public void c(e_2.b_2 a) {}
}
