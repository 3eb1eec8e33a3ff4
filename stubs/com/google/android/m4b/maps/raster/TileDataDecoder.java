// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/TileImage uses.
package com.google.android.m4b.maps.raster;

import com.google.android.m4b.maps.geometry.TileItem;
import java.util.List;

public class TileDataDecoder {
  public byte[] decode(byte[] a) { return null; }
  public String[] getNames() { return null; }
  public String[] getKeys() { return null; }
  public int getMode() { return 0; }
  public List<TileItem> getItems() { return null; }
}
