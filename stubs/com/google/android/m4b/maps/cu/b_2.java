// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that dd/a, dd/b_2 use.
package com.google.android.m4b.maps.cu;

public class b_2<T> {
  public Object m;
  public int n;
  public int b() { return 0; }
  public void a(a a) {}
}
