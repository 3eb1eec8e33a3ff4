// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ch/a, ch/b_2, ch/c_2 and 3 more use.
package com.google.android.m4b.maps.z;

public class i {
  public static i a(Object a) { return null; }
  public i a(String a, boolean b) { return null; }
  public i a(String a, int b) { return null; }
  public i a(String a, String b) { return null; }
}
