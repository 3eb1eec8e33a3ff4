// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cc/k uses.
package com.google.android.m4b.maps.ce;

public class b_2 {
}
