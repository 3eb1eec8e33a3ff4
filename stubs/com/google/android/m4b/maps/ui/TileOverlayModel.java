// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a tile overlay's model.
package com.google.android.m4b.maps.ui;

public class TileOverlayModel {
  public interface Renderer {
  }
}
