/*
 * Stores 16-bit indices as IndexBuffer does, but where VBOs are supported, prepare copies them
 * into the context's staging short buffer and draw uploads that once to a GL element array buffer,
 * then draws from it with offset 0. detach deletes the VBO only in the context recorded in
 * contextId. recycle resets the local storage and clears the id, so the next draw uploads fresh
 * data. Without VBO support, prepare and draw go to IndexBuffer.
 */
package com.google.android.m4b.maps.buffers;

import com.google.android.m4b.maps.render.GlContext;
import com.google.android.m4b.maps.util.Preconditions;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL11;

public final class VboIndexBuffer extends IndexBuffer {
  private final int[] bufferIds = new int[1];
  private volatile long contextId = -1L;

  public VboIndexBuffer(int initialCapacity) {
    super(initialCapacity);
  }

  // The flag is ignored; this buffer is always heap-only.
  public VboIndexBuffer(int initialCapacity, boolean heapOnly) {
    super(initialCapacity, true);
  }

  @Override
  public final void recycle(GlContext context) {
    // super.recycle runs this class's detach, which may delete the VBO, before resetting storage.
    super.recycle(context);
    // Forget the VBO id
    if (bufferIds != null) {
      bufferIds[0] = 0;
    }
  }

  @Override
  public final void detach(GlContext context) {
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
  public final int getMemorySize() {
    // count as 32-bit machine
    int bytes = 56;
    if (pool != null) {
      // Pool size is in shorts, so it is doubled to give bytes.
      bytes += 2 * pool.getAllocatedSize();
    } else {
      if (indices != null) {
        bytes += 16 + 2 * indices.length;
      } else {
        return bytes;
      }
    }
    return bytes;
  }

  @Override
  public final void prepare(GlContext context) {
    if (context.isVboSupported()) {
      buffer = context.getStagingBuffers().getShortBuffer();
      if (pool == null) {
        buffer.put(indices, 0, count);
      } else {
        // Flushes the partly filled current block into the pool so copyTo sees every index.
        swapStorage();
        pool.copyTo(buffer);
      }
      ((Buffer) buffer).limit(count);
      ((Buffer) buffer).position(0);

      // With checks on, indices and pool stay alive after the upload.
      if (!Preconditions.checksEnabled) {
        // and now we can release all those pooled indices
        if (pool != null) {
          pool.release();
          pool = null;
        }
        // Allow primitive array to be garbage collected
        indices = null;
      }
    } else {
      super.prepare(context);
    }
  }

  @Override
  public final void draw(GlContext context, int mode) {
    contextId = GlContext.getId(context);
    if (!context.isVboSupported()) {
      super.draw(context, mode);
      return;
    }

    GL11 gl = (GL11) context.getGl();

    if (bufferIds[0] == 0) {
      if (buffer == null) {
        prepare(context);
      }
      // With no indices, nothing is drawn and no VBO is created.
      if (buffer.limit() == 0) {
        return;
      }

      gl.glGenBuffers(1, bufferIds, 0);

      gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, bufferIds[0]);
      byteCount = buffer.limit() * 2;
      gl.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER, byteCount, buffer, GL11.GL_STATIC_DRAW);
      buffer = null;
    }
    gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, bufferIds[0]);

    // count, not the staging limit, sets how many indices are drawn.
    gl.glDrawElements(mode, count, GL11.GL_UNSIGNED_SHORT, 0);
    gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
  }
}
