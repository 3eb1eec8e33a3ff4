// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that the stand-ins overlay/OverlayHandle uses.
package com.google.android.m4b.maps.overlay;

import android.graphics.Bitmap;
import com.google.android.m4b.maps.render.TextBatch;

public class TextureCache {
  public TextBatch get(Bitmap a) { return null; }
  public void put(Bitmap a, TextBatch b) {}
}
