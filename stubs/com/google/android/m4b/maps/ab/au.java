// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ch/e_2 uses.
package com.google.android.m4b.maps.ab;

import com.google.android.m4b.maps.ch.e_2;
import java.util.List;

public class au {
  public static List<e_2.a> a(Iterable<e_2.a> a) { return null; }
}
