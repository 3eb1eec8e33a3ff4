// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/ViewPointRecorder uses.
package com.google.android.m4b.maps.util;

public class DataSink {
  public void write(int a, byte[] b, boolean c) {}
}
