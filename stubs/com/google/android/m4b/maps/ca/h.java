// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cc/k uses.
package com.google.android.m4b.maps.ca;

import com.google.android.m4b.maps.geometry.af;

public class h {
  public af a;
  public af b;
  public af c;
  public af d;
  public af g;
  public af h;
  public af i;
  public af j;
}
