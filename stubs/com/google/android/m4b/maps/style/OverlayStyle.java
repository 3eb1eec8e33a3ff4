// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the style an overlay draws with.
package com.google.android.m4b.maps.style;

public class OverlayStyle {
}
