// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that buffers/IndexBuffer uses.
package com.google.android.m4b.maps.memory;

import java.nio.ShortBuffer;

public class IndexedEntry {
  public short[] array;
  public int position;
  public IndexedEntry(int a) {}
  public void resize(int a) {}
  public void copyTo(ShortBuffer a) {}
  public void release() {}
  public void reset() {}
  public void flush(int a) {}
  public int getAllocatedSize() { return 0; }
  public short[] getBlock(int a) { return null; }
  public void copyFrom(short[] a, int b) {}
}
