// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that bd/u, overlay/u use.
package com.google.android.m4b.maps.geometry;

public class bg {
  public static bg a_4;
  public static bg d_4;
  public static bg e;
  public static bg f;
  public static bg j;
  public static bg m_2;
}
