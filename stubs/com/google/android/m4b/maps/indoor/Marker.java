// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/IndoorManager, ui/FloorPickerView use.
package com.google.android.m4b.maps.indoor;

public class Marker {
}
