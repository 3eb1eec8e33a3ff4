// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/AreaGroup uses.
package com.google.android.m4b.maps.cb;

public class e_2 extends c_2 {
  public e_2(Object a) {}
}
