// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the key of a building's bearing icon.
package com.google.android.m4b.maps.feature.paint;

import com.google.android.m4b.maps.model.DataSource;

public class AlternatePaintFeature extends DataSource.Key {
  public AlternatePaintFeature(long a, long b) { super(a, b); }
}
