// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ui/ClickDispatcher, ui/MarkerManager use.
package com.google.android.m4b.maps.util;

public class ThreadChecker {
  public void checkThread() {}
}
