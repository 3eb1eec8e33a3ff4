// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that indoor/IndoorManager uses.
package com.google.android.m4b.maps.callback;

import com.google.android.m4b.maps.geometry.IAccountAccessor;
import com.google.android.m4b.maps.model.DataSource;

public interface StateCallback {
  void onStateResult(DataSource.Key a, int b, IAccountAccessor c);
}
