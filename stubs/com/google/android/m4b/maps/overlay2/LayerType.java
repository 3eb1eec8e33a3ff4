// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay2/OverlayGroup uses.
package com.google.android.m4b.maps.overlay2;

public class LayerType {
}
