// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that mapview/OverlayManager uses.
package com.google.android.m4b.maps.remote;

public class RemoteOverlayCallback {
}
