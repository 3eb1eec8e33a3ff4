// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that gl/AreaGroup uses.
package com.google.android.m4b.maps.ca;

import com.google.android.m4b.maps.geometry.aj;
import com.google.android.m4b.maps.geometry.bj;
import java.util.List;

public class m {
  public static List<aj> a(bj a, byte[] b) { return null; }
}
