// Compile stand-in for a part of the bundled maps SDK that is not in the tree: protocol field types.
package com.google.android.m4b.maps.ct;

public class z {
  public enum a {
    MESSAGE
  }
}
