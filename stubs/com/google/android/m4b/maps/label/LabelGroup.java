// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the label group that label/LabelPlacer takes (the tree's label.LabelSource is one).
package com.google.android.m4b.maps.label;

public class LabelGroup {
  public boolean isAllowOverlap() { return false; }
}
