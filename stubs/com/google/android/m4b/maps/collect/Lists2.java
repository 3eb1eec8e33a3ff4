// Compile stand-in for a part of the bundled maps SDK that is not in the tree: list factories.
package com.google.android.m4b.maps.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Lists2 {
  public static <E> List<E> newArrayListWithCapacity(int a) { return new ArrayList<E>(a); }
  public static <E> List<E> newListWithCapacity(int a) { return new ArrayList<E>(a); }
  public static <E> List<E> copyOf(Collection<? extends E> a) { return new ArrayList<E>(a); }
}
