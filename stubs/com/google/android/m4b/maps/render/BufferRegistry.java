// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/BearingOverlay uses.
package com.google.android.m4b.maps.render;

import com.google.android.m4b.maps.buffers.IndexBuffer;
import com.google.android.m4b.maps.buffers.VertexBuffer3;

public class BufferRegistry {
  public static void register(VertexBuffer3 a, IndexBuffer b) {}
  public static void registerSecondary(VertexBuffer3 a, IndexBuffer b) {}
}
