// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that mapview/ControlledTask, mapview/ShapeNode use.
package com.google.android.m4b.maps.ui;

public class FrameClock {
  public void stop() {}
  public void start() {}
}
