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
  public boolean isAnchored() { return false; }
}
