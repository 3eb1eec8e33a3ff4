// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that mapview/ForwardResultTask, mapview/ForwardVoidTask, mapview/ForwardingListener and 1 more use.
package com.google.android.m4b.maps.ui;

import com.google.android.m4b.maps.indoor.IndoorManager;

public interface BuildingListener extends IndoorManager.IndoorManagerListener {
  void onChanged(Building a);
  void onChanged();
  default void onIndoorActivated(IndoorManager a) {}
  default void onSourceChanged(IndoorSource a) {}
  default void onCleared() {}
}
