// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that mapview/ShapeNode uses.
package com.google.android.m4b.maps.data;

public class ids {
  public static class Key extends com.google.android.m4b.maps.model.DataSource.Key {
    public Key() { super(0L, 0L); }
  }
}
