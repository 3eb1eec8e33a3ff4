// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that the stand-ins camera/Projection2 uses.
package com.google.android.m4b.maps.camera;

import com.google.android.m4b.maps.geometry.ViewState;

public class Camera {
  public ViewState getViewState() { return null; }
  public com.google.android.m4b.maps.geometry.WorldRect getVisibleRect() { return null; }
}
