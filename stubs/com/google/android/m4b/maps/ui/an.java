// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u, ui/CallbackDispatcher, ui/FloorPickerView and 1 more use.
package com.google.android.m4b.maps.ui;

public class an {
}
