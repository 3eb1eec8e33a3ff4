// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u, overlay/CameraController, overlay/FillLayer and 3 more use.
package com.google.android.m4b.maps.overlay;


public class z extends al {
  public void i() {}
}
