// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that the stand-ins render/GlContext uses.
package com.google.android.m4b.maps.render;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public class StagingBuffers {
  public ByteBuffer getByteBuffer() { return null; }
  public ShortBuffer getShortBuffer() { return null; }
}
