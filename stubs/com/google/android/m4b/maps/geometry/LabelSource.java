// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/StyledTile uses.
package com.google.android.m4b.maps.geometry;

import java.io.DataInput;

public class LabelSource extends LabelText {
  public String getText() { return null; }
  public int size() { return 0; }
  public LabelSource.LineSegment get(int a) { return null; }
  public static LabelSource read(DataInput a, TileHeader b, LayoutSet c) { return null; }
  public static class LineSegment {
    public boolean isExternal() { return false; }
    public Style getStyle() { return null; }
  }
}
