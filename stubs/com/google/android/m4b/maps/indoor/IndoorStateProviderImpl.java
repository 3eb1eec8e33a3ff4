// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/IndoorManager uses.
package com.google.android.m4b.maps.indoor;

import com.google.android.m4b.maps.cache.ZoomTableManager;

public class IndoorStateProviderImpl implements IndoorStateProvider {
  public IndoorStateProviderImpl(ZoomTableManager a) {}
}
