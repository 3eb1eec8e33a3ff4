// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/Contour uses.
package com.google.android.m4b.maps.math;

public class AngleInterval {
  public static AngleInterval empty() { return null; }
  public boolean isEmpty() { return false; }
  public static double xToRadians(int a) { return 0d; }
  public boolean contains(double a) { return false; }
  public Complement complement() { return null; }
  public static Object between(double a, double b) { return null; }
  public AngleInterval union(Object a) { return null; }
}
