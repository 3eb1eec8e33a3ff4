// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MyLocationOverlay uses.
package com.google.android.m4b.maps.feature;

import com.google.android.m4b.maps.model.DataSource;

public class FeatureSource extends com.google.android.m4b.maps.style.OverlayStyle {
  public DataSource.Key getKey() { return null; }
}
