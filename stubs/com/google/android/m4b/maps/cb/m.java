// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/AreaGroup uses.
package com.google.android.m4b.maps.cb;

public class m extends k {
  public m(int a, boolean b) {}
  public m(boolean a) {}
  public m(int a) {}
}
