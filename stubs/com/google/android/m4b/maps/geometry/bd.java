// Compile stand-in for a part of the bundled maps SDK that is not in the tree: feature-attribute kinds that gl/AreaGroup reads.
package com.google.android.m4b.maps.geometry;

public class bd {
  public enum a {
    INDOOR
  }
}
