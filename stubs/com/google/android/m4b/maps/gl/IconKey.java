// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that label/LabelPlacer uses.
package com.google.android.m4b.maps.gl;

import android.graphics.Bitmap;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.StyledTile;
import com.google.android.m4b.maps.label.LabelGroup;
import com.google.android.m4b.maps.label.LabelStyle;
import com.google.android.m4b.maps.overlay.LabelRenderer;
import com.google.android.m4b.maps.render.TextBatch;
import com.google.android.m4b.maps.resource.IconSource;

public class IconKey {
  public static LabelBase createIcon(StyledTile a, LabelGroup b, boolean c, Projection2 d, TextBatch.BitmapCache<Bitmap> e, LabelRenderer f, LabelStyle g, IconSource h) { return null; }
  public static LabelBase createShield(com.google.android.m4b.maps.geometry.Tile2 a, int b, LabelGroup c, com.google.android.m4b.maps.geometry.MapPoint3 d, com.google.android.m4b.maps.geometry.MapPoint3 e, boolean f, LabelStyle g, Projection2 h, TextBatch.BitmapCache<Bitmap> i) { return null; }
  public boolean isAnchored() { return false; }
}
