// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bx/m, bx/n use.
package com.google.android.m4b.maps.bx;

public class h {
}
