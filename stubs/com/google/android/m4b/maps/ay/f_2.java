// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ch/e_2 uses.
package com.google.android.m4b.maps.ay;

import java.io.DataInput;
import java.io.DataOutput;

public class f_2 {
  public boolean b() { return false; }
  public boolean a() { return false; }
  public boolean a(Object a) { return false; }
  public int g() { return 0; }
  public boolean a(DataInput a) throws java.io.IOException { return false; }
  public void a(DataOutput a) throws java.io.IOException {}
}
