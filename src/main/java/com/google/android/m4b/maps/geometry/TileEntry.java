package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.source.DataSource;

/**
 * Object representing a feature in a tile.
 *
 */
public final class TileEntry implements MapFeature {

  private final int id;
  private final DataSource source;
  private final TriangleMesh mesh;
  private final byte[] data;
  private final Style style;
  private final int level;
  private final String name;
  private final int rank;
  private final int flags;
  private final int[] indices;

  /**
   * Arguments are stored as given. The arrays are kept by reference, so later changes by the
   * caller show through getData and getIndices.
   */
  public TileEntry(int id, DataSource source, TriangleMesh mesh, byte[] data,
      Style style, int level, String name, int rank, int flags, int[] indices) {
    super();
    this.id = id;
    this.source = source;
    this.mesh = mesh;
    this.data = data;
    this.style = style;
    this.level = level;
    this.name = name;
    this.rank = rank;
    this.flags = flags;
    this.indices = indices;
  }

  @Override
  public int getType() {
    // Type code 3, as against 1 for EmptyTileEntry and 4 for IndexedEntry.
    return 3;
  }

  @Override
  public DataSource getSource() {
    return source;
  }

  /**
   * @return the mesh associated with this space object.
   */
  public TriangleMesh getMesh() {
    return mesh;
  }

  public boolean hasData() {
    return data != null;
  }
  public byte[] getData() {
    return data;
  }

  @Override
  public Style getStyle() {
    return style;
  }

  public int getLevel() {
    return level;
  }

  public String getName() {
    return name;
  }

  @Override
  public int getRank() {
    return rank;
  }

  public boolean hasFlag4() {
    return BitFlags.isSet(flags, 4);
  }

  public boolean hasFlag8() {
    return BitFlags.isSet(flags, 8);
  }

  /** No flag bit of this tile format is known to mark an outline. */
  public boolean isOutline() {
    return false;
  }

  @Override
  public int[] getIndices() {
    return indices;
  }

  @Override
  public int getMemorySize() {
    // Mesh must be non-null here; data may be null, as hasData allows.
    int bytes = 60 + mesh.memorySize() + (data == null ? 0 : data.length);
    bytes += BitFlags.sizeOf(source);
    bytes += BitFlags.sizeOf(name);
    bytes += BitFlags.sizeOf(style);
    return bytes;
  }
}
