// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/AreaGroup uses.
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.ax.a;
import com.google.android.m4b.maps.geometry.as;
import com.google.android.m4b.maps.geometry.bj;

public class d_2 {
  public a a() { return null; }
  public as e() { return null; }
  public bj b() { return null; }
  public boolean c() { return false; }
  public int i() { return 0; }
  public int f() { return 0; }
  public String g() { return null; }
  public int[] l() { return null; }
  public byte[] d() { return null; }
  public boolean j() { return false; }
}
