// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/EmptyLayer, gl/RenderLayer use.
package com.google.android.m4b.maps.input;

public class GestureEvent {
}
