// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that indoor/IndoorManager, indoor/LazyBuildingBoundProvider use.
package com.google.android.m4b.maps.indoor;

import com.google.android.m4b.maps.model.DataSource;
import com.google.android.m4b.maps.resource.Resource;
import java.util.Collection;

public interface IndoorStateProvider {
  Collection<IndoorFeature> EMPTY_FEATURES = java.util.Collections.emptyList();
  default boolean hasSource(DataSource a) { return false; }
  default Collection<IndoorFeature> getFeatures(com.google.android.m4b.maps.geometry.TileOrigin a) { return null; }
  default void addListener(Listener a) {}
  default void removeListener(Listener a) {}
  default void onResourceLoaded(Resource a) {}
}
