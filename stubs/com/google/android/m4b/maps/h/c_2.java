// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that j/f_2 uses.
package com.google.android.m4b.maps.h;

public class c_2<T> {
}
