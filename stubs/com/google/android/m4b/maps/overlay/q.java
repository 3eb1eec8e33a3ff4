// Compile stand-in for a part of the bundled maps SDK that is not in the tree: an overlay drawn and touched on the map view.
package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.bo.af;
import com.google.android.m4b.maps.bz.b_2;

public interface q {
  boolean j();
  boolean p_();
  void m_();
  boolean a(float a, float b, af c, b_2 d);
  boolean b(float a, float b, af c, b_2 d);
  boolean c(float a, float b, af c, b_2 d);
  boolean b(float a, float b, b_2 c);
  boolean c(float a, float b, b_2 c);
  public interface a {
  }
}
