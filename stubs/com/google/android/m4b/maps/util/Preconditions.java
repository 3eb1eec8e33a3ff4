// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that buffers/VboColorBuffer, buffers/VboIndexBuffer, overlay/EglConfigChooser use.
package com.google.android.m4b.maps.util;

public class Preconditions {
  public static boolean checksEnabled;
  public static void checkState(boolean a) {}
}
