// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the remote map interface.
package com.google.android.m4b.maps.remote;

public interface IMapDelegate {
}
