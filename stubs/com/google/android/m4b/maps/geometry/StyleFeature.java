// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that geometry/AlternatePaintFeature, geometry/HighlightFeature use.
package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.message.GeoCoordinate;

public interface StyleFeature {
  default com.google.android.m4b.maps.geometry.Type getType() { return null; }
  default boolean appliesTo(com.google.android.m4b.maps.geometry.TileConstants a) { return false; }
  void writeTo(GeoCoordinate a);
  boolean isSameAs(StyleFeature a);
  int compareTo(Object a);
}
