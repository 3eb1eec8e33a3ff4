// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/ArrowLayer, gl/FadingTileLayer, gl/LineMesh use.
package com.google.android.m4b.maps.geometry;

public class FeatureList {
  public static class FeatureIterator {
    public EncodedFeature next() { return null; }
    public boolean hasNext() { return false; }
    public MapFeature current() { return null; }
    public void startPass() {}
    public void endPass() {}
    public MapFeature peek() { return null; }
  }
}
