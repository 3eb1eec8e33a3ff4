// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that mapview/OverlayManager, mapview/ShapeSplitter, ui/ClickDispatcher use.
package com.google.android.m4b.maps.ui;

public class GroundOverlay {
}
