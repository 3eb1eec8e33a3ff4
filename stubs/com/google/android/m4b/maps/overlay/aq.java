// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u uses.
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.ay.m;

public class aq {
  public aq(m a) {}
  public void a(Object a) {}
  public static class a {
  }
  public static class b_2 {
  }
}
