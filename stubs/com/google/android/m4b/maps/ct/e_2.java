// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a protocol message input.
package com.google.android.m4b.maps.ct;

public class e_2 {
  public int a() throws java.io.IOException { return 0; }
  public long g() throws java.io.IOException { return 0L; }
  public Object l() throws java.io.IOException { return null; }
}
