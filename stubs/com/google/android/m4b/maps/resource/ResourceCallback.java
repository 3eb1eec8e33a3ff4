// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that indoor/LazyBuildingBoundProvider uses.
package com.google.android.m4b.maps.resource;

public interface ResourceCallback {
}
