// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/AreaLayer uses.
package com.google.android.m4b.maps.mesh;

public class MeshErrors {
  public static class MeshException extends RuntimeException {
  }
}
