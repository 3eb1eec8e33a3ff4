// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ch/e_2 uses.
package com.google.android.m4b.maps.ar;

import java.io.DataInput;

public class c_2 {
  public static a a(a a) throws java.io.IOException { return null; }
  public static a a(b_2 a, DataInput b) throws java.io.IOException { return null; }
  public static int a(a a, int b, int c) { return 0; }
}
