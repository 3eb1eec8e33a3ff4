// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a label's text and its styled runs.
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.geometry.as;

public class s {
  public String a() { return null; }
  public int b() { return 0; }
  public s.a a(int a) { return null; }
  public static class a {
    public boolean a() { return false; }
    public as j() { return null; }
  }
}
