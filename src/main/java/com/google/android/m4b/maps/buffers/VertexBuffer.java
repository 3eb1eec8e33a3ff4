package com.google.android.m4b.maps.buffers;

import com.google.android.m4b.maps.render.GlContext;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL11;

/**
 * Interleaved vertex data (positions, optional colors and texture coordinates)
 * uploaded to a VBO.
 */
public class VertexBuffer {
  /** Number of vertices in the vertex pool */
  private int vertexCount;

  /**
   * Id of the VBO bound to this buffer
   */
  private final int[] bufferIds = new int[1];

  /** Flag to indicate whether the buffer is dirty and needs to be re-pushed */
  private boolean dirty = false;

  /** Data buffer */
  private ByteBuffer data;

  /** Flags for setting contained aspects */
  private int flags;

  private final boolean hasColors;
  private final boolean hasTexCoords;
  private int stride;

  public VertexBuffer(int flags) {
    this.flags = flags;
    // Flag 8 marks texture coordinates, flag 4 marks colors
    hasTexCoords = (flags & 8) != 0;
    hasColors = (flags & 4) != 0;
    // Position is 3 floats (12 bytes), color adds 4 floats (16 bytes) and texture coordinates add
    // 2 floats (8 bytes). Flags 12 give a stride of 36.
    stride = 12;
    if (hasColors) {
      stride += 16;
    }
    if (hasTexCoords) {
      stride += 8;
    }
  }

  public void setData(ByteBuffer buffer) {
    data = buffer;
    dirty = true;
    // The count comes from capacity rather than limit. Trailing bytes short of a whole stride are
    // not counted.
    vertexCount = buffer.capacity() / stride;
  }

  public void release(GlContext context) {
    deleteGlBuffers(context);
    data = null;
  }

  public final void invalidate(GlContext context) {
    deleteGlBuffers(context);
  }

  public static final class ImmutableVertexBuffer extends VertexBuffer {
    public ImmutableVertexBuffer(float[] data, int vertexCount) {
      // Positions with texture coordinates, 80 bytes of data
      super(9);
      ByteBuffer buffer = ByteBuffer.allocateDirect(80).order(ByteOrder.nativeOrder());
      buffer.asFloatBuffer().put(data);
      super.setData(buffer);
    }

    @Override
    public final void setData(ByteBuffer buffer) {
      throw new UnsupportedOperationException("Immutable");
    }

    @Override
    public final void release(GlContext context) {
      throw new UnsupportedOperationException("Immutable");
    }
  }

  public final void deleteGlBuffers(GlContext context) {
    // Without a context the id is only forgotten. The data is cleared, which sets its position to
    // 0 and its limit to its capacity.
    if (bufferIds[0] != 0) {
      if (context != null) {
        ((GL11) context.getGl()).glDeleteBuffers(1, bufferIds, 0);
      }
      bufferIds[0] = 0;
      if (data != null) {
        ((Buffer) data).clear();
        dirty = true;
      }
    }
  }

  /**
   * Get the number of vertices.
   *
   * @return the vertex count
   */
  public final int getVertexCount() {
    return vertexCount;
  }

  public final void bindPointers(GlContext context) {
    GL11 gl = (GL11) context.getGl();
    // The VBO id is generated on first use, and the VBO is bound in either branch.
    if (bufferIds[0] == 0) {
      GL11 gl11 = (GL11) context.getGl();
      gl11.glGenBuffers(1, bufferIds, 0);
      gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, bufferIds[0]);
    } else {
      gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, bufferIds[0]);
    }

    // Data is uploaded only after setData. The rewind makes the whole capacity go from position 0.
    if (dirty) {
      ((Buffer) data).rewind();
      gl.glBufferData(GL11.GL_ARRAY_BUFFER, data.capacity(), data, GL11.GL_STATIC_DRAW);
      dirty = false;
    }
    // These offsets follow the interleaved layout of position, then color, then texture
    // coordinates.
    gl.glVertexPointer(3, GL11.GL_FLOAT, stride, 0);

    int offset = 12;
    if (hasColors) {
      gl.glColorPointer(4, GL11.GL_FLOAT, stride, offset);
      offset += 16;
    }
    if (hasTexCoords) {
      gl.glTexCoordPointer(2, GL11.GL_FLOAT, stride, offset);
    }
    // The pointers already captured this VBO, so unbinding does not affect them.
    gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
  }
}
