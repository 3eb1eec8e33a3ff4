/*
 * Keeps the byte colors from ColorBuffer but, where the context supports VBOs, uploads them once
 * into a GL array buffer and binds that buffer for glColorPointer. prepare fills the context's
 * staging byte buffer, draw creates and fills the VBO on first use, and detach deletes it only
 * when given the context recorded in contextId. Without VBO support, prepare and draw fall through
 * to ColorBuffer.
 */
package com.google.android.m4b.maps.buffers;

import com.google.android.m4b.maps.render.GlContext;
import com.google.android.m4b.maps.util.Preconditions;

import javax.microedition.khronos.opengles.GL11;

public final class VboColorBuffer extends ColorBuffer {
  /**
   * bufferIds[0] holds the GL buffer name; zero means nothing has been uploaded yet.
   */
  private final int[] bufferIds = new int[1];
  /**
   * Id of the last context seen by draw or detach, -1 before either runs.
   */
  private volatile long contextId = -1L;

  public VboColorBuffer(int initialCapacity) {
    super(initialCapacity);
  }

  @Override
  public final int getMemorySize() {
    // count as 32-bit machine
    int bytes = 56;
    if (pool != null) {
      bytes += pool.getAllocatedSize();
    } else {
      if (this.bytes != null) {
        bytes += 16 + this.bytes.length;
      } else {
        return bytes;
      }
    }
    return bytes;
  }

  @Override
  public final void detach(GlContext context) {
    // The VBO is deleted only in the matching context; otherwise its id is just forgotten.
    if (bufferIds != null && bufferIds[0] != 0) {
      GlContext ctx = GlContext.fromId(contextId);
      if (ctx == context && ctx != null) {
        GL11 gl = (GL11) ctx.getGl();
        gl.glDeleteBuffers(1, bufferIds, 0);
      }
      bufferIds[0] = 0;
      byteCount = 0;
    }
    contextId = GlContext.getId(context);
  }

  @Override
  public final void prepare(GlContext context) {
    if (context.isVboSupported()) {
      // Copy it over to native land
      int bytes = count * 4;

      buffer = context.getStagingBuffers().getByteBuffer();

      // With precondition checks on, the local bytes are kept after the copy.
      finish(bytes, !Preconditions.checksEnabled);
    } else {
      super.prepare(context);
    }
  }

  @Override
  public final void draw(GlContext context) {
    contextId = GlContext.getId(context);
    if (!context.isVboSupported()) {
      super.draw(context);
      return;
    }

    GL11 gl = (GL11) context.getGl();

    if (bufferIds[0] == 0) {
      if (buffer == null) {
        prepare(context);
      }
      // With no colors, nothing is generated or bound, so a later draw tries again.
      if (buffer.limit() == 0) {
        return;
      }

      gl.glGenBuffers(1, bufferIds, 0);

      gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, bufferIds[0]);
      byteCount = buffer.limit();
      gl.glBufferData(GL11.GL_ARRAY_BUFFER, byteCount, buffer, GL11.GL_STATIC_DRAW);
      // Later draws only rebind the VBO by id.
      buffer = null;
    }
    gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, bufferIds[0]);

    // Offset 0 reads from the bound VBO; unbinding after leaves later client-side pointers
    // unaffected.
    gl.glColorPointer(4, GL11.GL_UNSIGNED_BYTE, 0, 0);
    gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
  }

  // The flag is ignored; this buffer is always heap-only.
  public VboColorBuffer(int initialCapacity, boolean heapOnly) {
    super(initialCapacity, true);
  }
}
