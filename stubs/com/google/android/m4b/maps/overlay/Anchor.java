// Compile stand-in for a part of the bundled maps SDK that is not in the tree: how a tile layer is anchored.
package com.google.android.m4b.maps.overlay;

public class Anchor {
  public enum Kind {
    DEFAULT, ELEVATED_COLOR
  }
}
