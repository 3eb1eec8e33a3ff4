// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that label/LabelPlacer, label/LabelStyle use.
package com.google.android.m4b.maps.overlay;

public class LabelRenderer {
  public static LabelRenderer.Style BORDER_STYLE;
  public static LabelRenderer.Style DEFAULT_STYLE;
  public static LabelRenderer.Style TEXT_STYLE;
  public LabelRenderer(float a) {}
  public void clear() {}
  public void pause() {}
  public void setCapacity(int a) {}
  public static class Style {
  }
}
