// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/AreaGroup uses.
package com.google.android.m4b.maps.ax;

public class a {
}
