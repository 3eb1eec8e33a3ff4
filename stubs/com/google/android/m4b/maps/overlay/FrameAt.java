// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that the stand-ins camera/Projection2 uses.
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.geometry.Frame;

public class FrameAt {
  public Frame getFrame() { return null; }
}
