// Compile stand-in for a part of the bundled maps SDK that is not in the tree: parsed indoor building outlines.
package com.google.android.m4b.maps.indoor;

import com.google.android.m4b.maps.geometry.TileBounds;
import com.google.android.m4b.maps.geometry.TileOrigin;
import com.google.android.m4b.maps.model.DataSource;
import java.io.InputStreamReader;
import java.util.Collection;

public class IndoorBuildingParser {
  public boolean hasSource(DataSource a) { return false; }
  public Collection<IndoorFeature> getFeatures(TileOrigin a) { return null; }
  public static IndoorBuildingParser parse(InputStreamReader a, TileBounds b) { return null; }
}
