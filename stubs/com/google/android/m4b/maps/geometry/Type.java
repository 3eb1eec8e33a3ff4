// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/AlternatePaintFeature, geometry/EmptyTileEntry, geometry/HighlightFeature and 1 more use.
package com.google.android.m4b.maps.geometry;

public class Type {
  public static Type ALTERNATE_PAINTFE;
  public static Type HIGHLIGHT;
}
