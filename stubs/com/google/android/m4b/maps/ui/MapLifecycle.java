// Compile stand-in for a part of the bundled maps SDK that is not in the tree: lifecycle calls forwarded from the map's host.
package com.google.android.m4b.maps.ui;

public interface MapLifecycle {
  void onStart();
  void onStop();
  void onPause();
  void onResume();
}
