/*
 * Pairs a required map feature with an optional label source so a label is found by both; two keys
 * match when the features are equal and the sources match under LabelSource.sameSource, where two
 * null sources count as equal.
 */
package com.google.android.m4b.maps.label;

import com.google.android.m4b.maps.geometry.MapFeature;
import com.google.android.m4b.maps.util.Checks;

/**
 * A (MapFeature, LabelSource) pair identifying a label.
 */
public final class LabelKey {
  final private MapFeature coord;
  final private LabelSource source;

  public LabelKey(MapFeature coord, LabelSource source) {
    Checks.checkNotNull(coord);
    this.coord = coord;
    this.source = source;
  }

  public MapFeature getCoord() {
    return coord;
  }

  public int getLevel() {
    return coord.getLevel();
  }

  public LabelSource getSource() {
    return source;
  }

  public int getSize() {
    return coord.getSize() + 16;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (LabelKey.class != obj.getClass())) {
      return false;
    }
    LabelKey otherKey = (LabelKey) obj;
    return coord.equals(otherKey.coord)
        && LabelSource.sameSource(source, otherKey.source);
  }

  @Override
  public int hashCode() {
    int result = coord.hashCode();
    // A null source leaves the feature's hash unchanged, which agrees with equals treating two
    // null sources as the same.
    result = (source != null) ? (31 * result + source.hashCode()) : result;
    return result;
  }

}
