// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a message field of a generated message.
package com.google.android.m4b.maps.ct;

public class o {
  public Object a(o a) { return null; }
  public r d() { return null; }
  public void b() {}
  public void a(Object a, h b) throws java.io.IOException {}
}
