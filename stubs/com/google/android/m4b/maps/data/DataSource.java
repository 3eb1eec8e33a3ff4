// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/Feature, geometry/StyledTile, label/LabelPlacer use.
package com.google.android.m4b.maps.data;

import java.io.DataInput;

public class DataSource {
  public static DataSource NONE;
  public static DataSource readExtended(DataInput a) { return null; }
  public static DataSource readAlternate(DataInput a) { return null; }
  public static DataSource read(DataInput a) { return null; }
  public interface Extended {
  }
  public static class TaggedDataSource extends DataSource {
    public String getKey() { return null; }
  }
  public static class Tagged extends DataSource {
  }
}
