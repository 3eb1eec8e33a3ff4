/*
 * Placeholder feature for a tile with no content. It keeps only a style and reports type 1, the
 * EMPTY data source, rank 0 and zero memory size, and it returns a fresh empty index array on each
 * call.
 */
package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.source.DataSource;

/**
 * Dummy representation of an empty features tile.
 *
 */
public final class EmptyTileEntry implements MapFeature {

  private int id;
  private Style style;

  public EmptyTileEntry(int id, Style style) {
    super();
    this.id = id;
    this.style = style;
  }

  @Override
  public int getType() {
    return 1;
  }

  @Override
  public DataSource getSource() {
    return DataSource.EMPTY;
  }

  @Override
  public Style getStyle() {
    return style;
  }

  @Override
  public int getRank() {
    return 0;
  }

  @Override
  public int[] getIndices() {
    return new int[0];
  }

  @Override
  public int getMemorySize() {
    return 0;
  }
}
