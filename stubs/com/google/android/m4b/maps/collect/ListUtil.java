// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that geometry/CompositeShape uses.
package com.google.android.m4b.maps.collect;

import com.google.android.m4b.maps.geometry.ShapeNode;
import java.util.List;

public class ListUtil {
  public static List<ShapeNode> newListWithCapacity(int a) { return null; }
}
