// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u, ui/FloorPickerView, ui/LocationFeed and 2 more use.
package com.google.android.m4b.maps.ui;

public class by {
}
