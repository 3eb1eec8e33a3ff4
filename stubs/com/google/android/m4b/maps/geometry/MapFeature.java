// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that geometry/EmptyTileEntry, geometry/Feature, geometry/IndexedEntry and 7 more use.
package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.proto.ProtoMessage;
import java.io.DataInput;

public interface MapFeature {
  default Style getStyle() { return null; }
  default int[] getStringIndices() { return null; }
  default int getType() { return 0; }
  default int getLevel() { return 0; }
  default int getSize() { return 0; }
  default int[] getNameIndices() { return null; }
  default int getClassId() { return 0; }
  default com.google.android.m4b.maps.data.DataSource getDataSource() { return null; }
  default int[] getIndices() { return null; }
  default int getTileType() { return 0; }
  default int estimateSize() { return 0; }
  default com.google.android.m4b.maps.source.DataSource getSource() { return null; }
  default int getRank() { return 0; }
  default int getMemorySize() { return 0; }
}
