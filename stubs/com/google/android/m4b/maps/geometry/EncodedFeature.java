// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/FadingTileLayer uses.
package com.google.android.m4b.maps.geometry;

public class EncodedFeature implements MapFeature {
  public int[] getNameIndices() { return null; }
  public byte[] getImageData() { return null; }
}
