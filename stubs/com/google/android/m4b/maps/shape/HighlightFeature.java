// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that style/StyleSpecs uses.
package com.google.android.m4b.maps.shape;

public class HighlightFeature {
  public static long Builder;
}
