// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cc/k, gl/AreaGroup use.
package com.google.android.m4b.maps.cb;

public class i extends g_2 {
  public i(int a) {}
  public i(int a, boolean b) {}
}
