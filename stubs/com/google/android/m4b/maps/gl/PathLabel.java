// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that label/LabelPlacer uses.
package com.google.android.m4b.maps.gl;

import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.Contour;
import com.google.android.m4b.maps.geometry.LabelText;
import com.google.android.m4b.maps.geometry.Place2;
import com.google.android.m4b.maps.geometry.Tile2;
import com.google.android.m4b.maps.label.LabelGroup;
import com.google.android.m4b.maps.overlay.LabelRenderer;

public class PathLabel {
  public static LabelBase create(Tile2 a, LabelGroup b, LabelText c, Contour d, int e, boolean f, float g, int h, int i, Projection2 j, LabelRenderer k, int l) { return null; }
  public static LabelBase createAtStart(Place2 a, LabelGroup b, LabelText c, Contour d, boolean e, float f, float g, int h, Projection2 i, LabelRenderer j, int k) { return null; }
}
