// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a remote map-ready callback.
package com.google.android.m4b.maps.remote;

public interface OnMapReadyCallback {
}
