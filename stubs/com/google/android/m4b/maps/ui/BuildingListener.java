// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that mapview/ForwardResultTask, mapview/ForwardVoidTask, mapview/ForwardingListener and 1 more use.
package com.google.android.m4b.maps.ui;

public interface BuildingListener {
  void onChanged(Building a);
  void onChanged();
}
