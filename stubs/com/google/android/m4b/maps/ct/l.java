// Compile stand-in for a part of the bundled maps SDK that is not in the tree: protocol runtime support.
package com.google.android.m4b.maps.ct;

public class l {
  public static e_2 c;
}
