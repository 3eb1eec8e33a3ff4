// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that buffers/ColorBuffer uses.
package com.google.android.m4b.maps.memory;

public class ByteEntry {
  public byte[] array;
  public int position;
  public ByteEntry(int a) {}
  public void reset() {}
  public void resize(int a) {}
  public void release() {}
  public void flush(int a) {}
  public int getAllocatedSize() { return 0; }
  public void forEachChunk(ByteEntry.ChunkCallback a) {}
  public void copyFrom(byte[] a, int b) {}
  public static class ChunkCallback {
    public void onChunk(byte[] a, int b) {}
  }
}
