// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that tiles2/ShapeOverlay uses.
package com.google.android.m4b.maps.tiles2;

public interface Quadrilateral {
}
