// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cc/k, gl/AreaGroup use.
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.geometry.as;

public class k extends d_2 {
  public int[] l() { return null; }
  public as e() { return null; }
  public int i() { return 0; }
  public int h() { return 0; }
}
