/*
 * Decodes one tile feature from a stream and holds it immutably; read is the only way to construct
 * it. Fields arrive in a fixed order: a triangle mesh, an indexed alternate mesh, one byte per
 * triangle, two varint offsets, a layout set supplying style, layer and label, a rank byte, a
 * 32-bit flag word, an optional data source and a varint-counted index list. The per-triangle
 * bytes are then queried through hasBit and countBits.
 */
package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.source.DataSource;
import java.io.DataInput;
import java.io.IOException;

/**
 * Object representing a feature in a tile.
 *
 */
public final class IndexedEntry implements MapFeature {

  private final static byte[] BIT_MASKS = { 0x01, 0x02, 0x04 };
  // number of set bits for each 3-bit value
  private final static int[] POPCOUNT = {
    0, 1, 1, 2, 1, 2, 2, 3
  };

  private final int id;
  private final DataSource source;
  private final TriangleMesh mesh;
  private final TriangleMesh altMesh;
  private final byte[] data;
  private final int xOffset;
  private final int yOffset;
  private final Style style;
  private final int layer;
  private final String label;
  private final int rank;
  private final int flags;
  private final int[] indices;

  private IndexedEntry(int id, DataSource source, TriangleMesh mesh, TriangleMesh altMesh,
      byte[] data, int xOffset, int yOffset, Style style, int layer, String label,
      int rank, int flags, int[] indices) {
    super();
    this.id = id;
    this.source = source;
    this.mesh = mesh;
    this.altMesh = altMesh;
    this.data = data;
    this.xOffset = xOffset;
    this.yOffset = yOffset;
    this.style = style;
    this.layer = layer;
    this.label = label;
    this.rank = rank;
    this.flags = flags;
    this.indices = indices;
  }

  @Override
  public int getType() {
    return 4;
  }

  /**
   * Creates a new tile entry from a data input stream.
   */
  public static IndexedEntry read(DataInput dataIn, TileHeader header, TileInfo tile)
      throws IOException {
    TriangleMesh mesh = TriangleMesh.read(dataIn, header.getFormat());
    TriangleMesh altMesh = TriangleMesh.readIndexed(dataIn, header);
    // The byte array has one entry per alternate-mesh triangle when that mesh is non-empty, and
    // otherwise one per main-mesh triangle. For example, 0 alternate and 12 main triangles give 12
    // bytes.
    boolean readLevels = altMesh.triangleCount() != 0;
    int bitmapSize = readLevels ? altMesh.triangleCount() : mesh.triangleCount();
    byte[] data = new byte[bitmapSize];
    dataIn.readFully(data);
    int xOffset = Varints.readVarint(dataIn);
    int yOffset = Varints.readVarint(dataIn);
    LayoutSet layout = LayoutSet.read(dataIn, header);
    byte rank = dataIn.readByte();
    int flags = dataIn.readInt();
    DataSource source = null;
    // The first matching flag test wins, so DataSource.read takes precedence over readAlternate.
    // When neither test passes, the source stays null.
    if (BitFlags.isSet(1, flags)) {
      source = DataSource.read(dataIn);
    } else if (BitFlags.isSet(2, flags)) {
      source = DataSource.readAlternate(dataIn);
    }
    int indexCount = Varints.readVarint(dataIn);
    // A negative count is rejected before any index is read, and a count of zero yields an empty
    // index array.
    if (indexCount < 0) {
      throw new IOException("Invalid index count: " + indexCount);
    }
    ShapeSplitter.IndexList indexList = new ShapeSplitter.IndexList();
    for (int i = 0; i < indexCount; i++) {
      indexList.add(Varints.readVarint(dataIn));
    }
    int[] indices = indexList.toArray();
    return new IndexedEntry(tile.getId(), source, mesh, altMesh, data, xOffset,
        yOffset, layout.getStyle(), layout.getLayer(), layout.getLabel(), rank, flags, indices);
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

  public boolean hasBit(int index, int bit) {
    // bit selects one of the low three bits, so it must be 0 to 2. Example: a byte of 0x05 has
    // bits 0 and 2 set, so hasBit(i, 1) is false.
    return (data[index] & BIT_MASKS[bit]) != 0;
  }

  public int countBits() {
    int bits = 0;
    for (int i = 0; i < data.length; i++) {
      // Masking with 0x07 keeps the low three bits and turns a negative byte into a valid table
      // index. For example, a byte of 0x06 adds 2.
      bits += POPCOUNT[data[i] & 0x07];
    }
    return bits;
  }

  public boolean isMasked() {
    return BitFlags.isSet(flags, 4);
  }

  @Override
  public Style getStyle() {
    return style;
  }

  public int getXOffset() {
    return xOffset;
  }

  public int getYOffset() {
    return yOffset;
  }

  @Override
  public int getRank() {
    return rank;
  }

  @Override
  public int[] getIndices() {
    return indices;
  }

  @Override
  public int getMemorySize() {
    int bytes = 68 + mesh.memorySize() + data.length + (altMesh == null ? 0 :
        altMesh.memorySize());
    bytes += BitFlags.sizeOf(source);
    bytes += BitFlags.sizeOf(label);
    bytes += BitFlags.sizeOf(style);
    return bytes;
  }
}
