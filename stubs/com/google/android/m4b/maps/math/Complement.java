// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that the stand-ins math/AngleInterval uses.
package com.google.android.m4b.maps.math;

public class Complement {
  public double center() { return 0d; }
}
