/*
 * Decodes one feature record from a tile stream into one of four Feature subclasses, chosen by a
 * leading flags byte and the tile header's version. Version 11 records always carry a varint index
 * and may add a key; other versions carry either a key with an optional index or a data source.
 * The four shared fields hold whatever was decoded, and each subclass fills the fields it has no
 * data for with null, 0 or -1.
 */
package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.data.DataSource;
import java.io.DataInput;
import java.io.IOException;

public class Feature {
  public final DataSource source; // non-null only on ReferenceFeature
  public final MapFeature key;
  public final int flags;
  /**
   * Holds the StyledFeature index, or -1 when it has none; ReferenceFeature stores -1 and the
   * version 11 classes store 0.
   */
  public final int extra;

  public Feature(DataSource source, MapFeature key, int flags, int extra) {
    this.source = source;
    this.key = key;
    this.flags = flags;
    this.extra = extra;
  }

  /**
   * The stream must sit at the flags byte, and the reads after it follow the exact stream order,
   * so reordering them would misalign every later field.
   */
  public static Feature read(DataInput in, TileHeader th) throws IOException {
    int flags = in.readUnsignedByte();

    if (th.getVersion() == 11) {
      // In version 11 the index comes before the optional key, unlike the other versions, where
      // the index follows the key.
      int index = Varints.readVarint(in);
      if (BitFlags.isSet(flags, 1)) {
        MapFeature key = MapFeatureReader.read(in, th);
        return new IndexedFeature(index, key);
      } else {
        return new IndexOnlyFeature(index);
      }
    } else {
      if (BitFlags.isSet(flags, 1)) {
        MapFeature key = MapFeatureReader.read(in, th);
        int index = BitFlags.isSet(flags, 2)
            ? Varints.readVarint(in) : -1;
        return new StyledFeature(key, flags, index);
      } else {
        DataSource source = BitFlags.isSet(flags, 2)
            ? DataSource.readExtended(in) : DataSource.read(in);
        return new ReferenceFeature(source);
      }
    }
  }

  public static boolean hasIndexBit(int flags) {
   return BitFlags.isSet(flags, 2);
  }

  public static final class ReferenceFeature extends Feature {
    public ReferenceFeature(DataSource source) {
      // Flags are rebuilt from the source's runtime type rather than kept from the byte that was
      // read.
      super(source, null, source instanceof DataSource.Extended ? (1 << 1) : 0, -1);
    }
    public final DataSource getSource() {
      return source;
    }
  }


  public static final class IndexedFeature extends Feature {
    // v11
    private int index;

    public IndexedFeature(int index, MapFeature key) {
      super(null, key, 0, 0);
      this.index = index;
    }
    public final MapFeature getKey() {
      return key;
    }
  }

  public static final class IndexOnlyFeature extends Feature {
    private int index;

    public IndexOnlyFeature(int index) {
      super(null, null, 0, 0);
      this.index = index;
    }
  }

  public static final class StyledFeature extends Feature {
    public StyledFeature(MapFeature feature, int flags, int index) {
      // OR-ing in 1 sets the lowest flag bit even when the caller's flags lack it.
      super(null, feature, flags | 1, index);
    }
    public final MapFeature getKey() {
      return key;
    }
    public final boolean isIndexed() {
      return Feature.hasIndexBit(this.flags);
    }
    public final int getIndex() {
      return extra;
    }
    public final boolean isExtended() {
      return BitFlags.isSet(flags, 4);
    }
  }
}
