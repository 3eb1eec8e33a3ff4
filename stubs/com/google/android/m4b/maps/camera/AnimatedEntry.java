// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a camera animation in progress.
package com.google.android.m4b.maps.camera;

public interface AnimatedEntry extends TileEntry {
}
