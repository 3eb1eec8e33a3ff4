// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/IndoorManager uses.
package com.google.android.m4b.maps.ab;

import com.google.android.m4b.maps.indoor.IndoorBuilding;
import java.util.Map;

public class ax {
  public static Map<Integer,IndoorBuilding> b() { return null; }
}
