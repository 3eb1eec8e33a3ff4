// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that bd/u uses.
package com.google.android.m4b.maps.ui;

public interface aw {
}
