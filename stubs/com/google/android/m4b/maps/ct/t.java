// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a protocol message parser.
package com.google.android.m4b.maps.ct;

public interface t<T> {
}
