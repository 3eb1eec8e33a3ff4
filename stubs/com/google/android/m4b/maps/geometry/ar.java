// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/AreaGroup uses.
package com.google.android.m4b.maps.geometry;

public class ar {
  public ar(int a, int b, int[] c, int d) {}
  public ar(int a) {}
  public ar(int a, float b, int[] c, int d) {}
}
