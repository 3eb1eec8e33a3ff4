// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/AreaGroup uses.
package com.google.android.m4b.maps.gl;

import com.google.android.m4b.maps.bo.u;

public class j {
  public static class a {
    public void a(u a) {}
  }
}
