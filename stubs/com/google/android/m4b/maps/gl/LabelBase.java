// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that label/LabelPlacer, overlay/DebugLabelLayer, overlay/LabelLayer use.
package com.google.android.m4b.maps.gl;

import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.Coordinate;
import com.google.android.m4b.maps.geometry.Filter2;
import com.google.android.m4b.maps.geometry.StyledTile;
import com.google.android.m4b.maps.label.LabelGroup;
import com.google.android.m4b.maps.overlay.AnchoredState;
import com.google.android.m4b.maps.overlay.BaseOverlay;
import com.google.android.m4b.maps.render.GlContext;

public class LabelBase extends IconKey {
  public static float computeScale(com.google.android.m4b.maps.geometry.Style a, float b, float c, float d, float e) { return 0f; }
  public boolean isImportant() { return false; }
  public void destroy(GlContext a) {}
  public int getPriority() { return 0; }
  public String getKey() { return null; }
  public float getSize() { return 0f; }
  public LabelGroup getSource() { return null; }
  public boolean passesFilter(Filter2 a) { return false; }
  public Coordinate getCoord() { return null; }
  public boolean isOnTop() { return false; }
  public StyledTile getSourceKey() { return null; }
  public int getRank() { return 0; }
  public void setAlpha(int a) {}
  public int getTiltLimit() { return 0; }
  public void setVisible(boolean a) {}
  public void draw(GlContext a, com.google.android.m4b.maps.camera.Projection2 b, AnchoredState c) {}
  public boolean fitsViewport(Projection2 a, GlContext b) { return false; }
  public boolean shrink(Projection2 a, GlContext b) { return false; }
}
