// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that label/LabelPlacer uses.
package com.google.android.m4b.maps.geometry;

public class LabelText {
  public int getCount() { return 0; }
  public LabelText.Segment getLine(int a) { return null; }
  public static class Segment {
    public boolean hasText() { return false; }
    public boolean hasOverrideStyle() { return false; }
    public Style getStyle() { return null; }
    public String getText() { return null; }
    public boolean hasIcon() { return false; }
    public boolean hasOffset() { return false; }
    public int getOffset() { return 0; }
  }
}
