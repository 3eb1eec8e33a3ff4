// Compile stand-in for a part of the bundled maps SDK that is not in the tree: immutable-set helpers.
package com.google.android.m4b.maps.ab;

import java.util.Collection;
import java.util.Set;

public class al {
  public static <E> Set<E> g() { return null; }
  public static <E> Set<E> a(Collection<? extends E> a) { return null; }
}
