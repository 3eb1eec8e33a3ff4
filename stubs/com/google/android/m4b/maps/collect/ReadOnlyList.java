// Compile stand-in for a part of the bundled maps SDK that is not in the tree: an unmodifiable list.
package com.google.android.m4b.maps.collect;

import java.util.AbstractList;

public class ReadOnlyList<E> extends AbstractList<E> {
  public E get(int a) { return null; }
  public int size() { return 0; }
}
