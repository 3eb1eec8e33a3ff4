// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that activity/ActivityRecognitionApi uses.
package com.google.android.m4b.maps.activity;

public class IAccountAccessor {
}
