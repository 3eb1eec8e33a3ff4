// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/MarkerSprite uses.
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.gl.MarkerSprite;

public class OverlayHandle {
  public void remove(MarkerSprite a) {}
  public TextureCache getTextureCache() { return null; }
}
