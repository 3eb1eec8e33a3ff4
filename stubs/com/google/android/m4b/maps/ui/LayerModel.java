// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a shape layer's model.
package com.google.android.m4b.maps.ui;

public class LayerModel {
  public interface Renderer {
  }
}
