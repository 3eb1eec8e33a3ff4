// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a feature's drawing style (layers, strokes, font).
package com.google.android.m4b.maps.geometry;

public class Style {
  public boolean hasPattern() { return false; }
  public Layer layer(int a) { return null; }
  public int layerCount() { return 0; }
  public int size() { return 0; }
  public Style.Stroke get(int a) { return null; }
  public boolean hasTextSize() { return false; }
  public Font getFont() { return null; }
  public boolean hasExternalRefs() { return false; }
  public static class Stroke {
    public float getWidth() { return 0f; }
    public int getColorIndex() { return 0; }
  }
}
