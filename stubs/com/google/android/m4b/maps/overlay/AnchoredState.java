// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/ArrowLayer, gl/EmptyLayer, gl/FadingTileLayer and 16 more use.
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.model.Position;

public class AnchoredState {
  public Position getPosition() { return null; }
  public int getIndex() { return 0; }
  public MapStyle getState() { return null; }
}
