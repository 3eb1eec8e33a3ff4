// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that ui/FloorPickerView uses.
package com.google.android.m4b.maps.ui;

public interface LevelListener {
  void refreshLevels();
  void onLevelChanged(LevelSet a);
}
