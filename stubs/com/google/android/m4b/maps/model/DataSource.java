// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/IndoorManager, indoor/LazyBuildingBoundProvider use.
package com.google.android.m4b.maps.model;

public class DataSource {
  public static class Key {
    public Key(long a, long b) {}
  }
}
