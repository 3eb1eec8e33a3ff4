// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ui/FloorPickerView uses.
package com.google.android.m4b.maps.ui;

import com.google.android.m4b.maps.indoor.Marker;
import java.util.List;

public class LevelSet {
  public boolean hasHeader() { return false; }
  public List<Level> getLevels() { return null; }
  public Object getId() { return null; }
  public int indexOf(Marker a) { return 0; }
}
