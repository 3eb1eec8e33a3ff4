// Compile stand-in for a part of the bundled maps SDK that is not in the tree: list copies.
package com.google.android.m4b.maps.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Lists2 {
  public static <E> List<E> copyOf(Collection<? extends E> a) { return new ArrayList<E>(a); }
}
