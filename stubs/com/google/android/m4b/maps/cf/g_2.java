// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/u uses.
package com.google.android.m4b.maps.cf;

public class g_2 {
}
