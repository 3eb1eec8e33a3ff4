package com.google.android.m4b.maps.buffers;

import com.google.android.m4b.maps.logging.Log2;
import com.google.android.m4b.maps.memory.IndexedEntry;
import com.google.android.m4b.maps.render.GlContext;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A buffer of vertex indices for indexed drawing.
 */
public class IndexBuffer implements IndexSink {
  /** Write position in the current array */
  private int position;
  /** Our pooled storage object */
  public IndexedEntry pool;
  /** Array of all written, but not yet bound, data */
  public short[] indices;
  /** Number of elements in the buffer */
  public int count;
  /**
   * Set only by draw, as the index count times 2 bytes.
   */
  public int byteCount = 0;
  private int capacity;
  /** Is this buffer for heap use only and should not be put into a special pool? */
  private boolean heapOnly;

  public IndexBuffer(int initialCapacity) {
    this(initialCapacity, false);
  }

  /**
   * Capacity is counted in indices, and reset allocates it.
   */
  public IndexBuffer(int initialCapacity, boolean heapOnly) {
    this.heapOnly = heapOnly;
    this.capacity = initialCapacity;
    reset();
  }

  public final int getByteCount() {
    return byteCount;
  }

  @Override
  public final int getCount() {
    return count;
  }

  /**
   * The native buffer object.
   */
  public ShortBuffer buffer;

  /**
   * Ensures the internal storage can accommodate the specified number of indices
   * @param maxIndices minimum size
   */
  @Override
  public final void ensureCapacity(int maxIndices) {
    if (maxIndices <= capacity) {
      return; // Plenty of space. Make this a quick check
    }
    // Increase the capacity to at least double
    maxIndices = Math.max(maxIndices, capacity * 2);
    if (pool == null) {
      // Grab a pool object to slurp the old data
      if (maxIndices >= 2048 && !heapOnly) {
        pool = new IndexedEntry(maxIndices);
        pool.copyFrom(indices, position);
        indices = (short[]) pool.array;
        position = pool.position;
      } else {
        if (heapOnly) {
          Log2.isLoggable("IndexBuffer", 5);
        }
        short[] newIndices = new short[maxIndices];
        System.arraycopy(indices, 0, newIndices, 0, position);
        indices = newIndices;
      }
    } else {
      // Resize the memory in pool to hold a new piece
      pool.resize(maxIndices);
    }
    // Global capacity updated to reflect new state
    capacity = maxIndices;
  }

  /**
   * Transfers the local short array to the native buffer that will be passed
   * through to the GL layer.
   *
   * @param context the GL context providing the native buffer
   */
  public void prepare(GlContext context) {
    // Copy it over to native land
    ByteBuffer bb = context.getBufferPool().allocate(count * 2);
    // GL reads the shorts directly, so they must be in the platform's byte order.
    bb.order(ByteOrder.nativeOrder());
    buffer = bb.asShortBuffer();

    // Do one put for all the data if it was all stored as a primitive array
    if (pool == null) {
      buffer.put(indices, 0, count);
    } else {
      // The last partial chunk is flushed first so copyTo includes it.
      swapStorage();
      pool.copyTo(buffer);

      // and now we can release all those pooled indices
      pool.release();
      pool = null;
    }
    ((Buffer) buffer).position(0);

    // Allow primitive array to be garbage collected
    indices = null;
  }

  /**
   * Resets this buffer to an empty state.
   */
  private void reset() {
    // A heap array is kept for reuse, while pooled storage is rewound to its start.
    position = 0;
    if (indices == null) {
      if (capacity >= 2048 && !heapOnly) {
        pool = new IndexedEntry(capacity);
        swapStorage();
      } else {
        indices = new short[capacity];
      }
    } else if (pool != null) {
      // Rewind the pooled storage
      pool.reset();
      // Get the current disposition
      swapStorage();
    }
    count = 0;
    buffer = null;
  }

  /**
   * Recycles storage and prepares for destruction.
   *
   * @param context the GL context to use for releasing VBO storage
   */
  public final void release(GlContext context) {
    detach(context);
    if (pool != null) {
      pool.release();
      pool = null;
    }
    indices = null;
  }

  public void detach(GlContext context) {
  }

  /**
   * Swap in a new piece of native storage if the current is full and cache that
   * buffer. Write any remaining data to build the array.
   */
  public final void swapStorage() {
    if (pool != null) {
      pool.flush(position);
      // Get the current disposition
      indices = (short[]) pool.array;
      position = pool.position;
    }
  }

  /**
   * The pool's allocated size is counted in shorts, so it is doubled into bytes.
   */
  public int getMemorySize() {
    // count as 32-bit machine
    int bytes = 32;
    if (pool != null) {
      bytes += pool.getAllocatedSize() * 2;
    } else if (indices != null) {
      bytes += 16 + 2 * indices.length;
    }
    if (buffer != null) {
      bytes += 2 * buffer.capacity();
    }
    return bytes;
  }

  @Override
  public final void addIndex(int coordIndex) {
    // Indices must fit 0..65535. They are drawn as GL_UNSIGNED_SHORT, so 40000 is stored as -25536
    // and read back as 40000.
    indices[position++] = (short) coordIndex;
    count++;

    if (position >= 2048) {
      swapStorage();
    }
  }

  public final void addIndexPair(short coord1, short coord2) {
    indices[position++] = coord1;
    indices[position++] = coord2;
    count += 2;

    if (position >= 2048) {
      swapStorage();
    }
  }

  /**
   * Adds the vertex indices associated with a triangle to the list.
   *
   * @param coordIndex1 first vertex index
   * @param coordIndex2 second vertex index
   * @param coordIndex3 third vertex index
   */
  public final void addTriangle(short coordIndex1, short coordIndex2, short coordIndex3) {
    indices[position++] = coordIndex1;
    indices[position++] = coordIndex2;
    indices[position++] = coordIndex3;
    count += 3;

    if (position >= 2048) {
      swapStorage();
    }
  }

  @Override
  public final void addTriangle(int coordIndex1, int coordIndex2, int coordIndex3) {
    indices[position++] = (short) coordIndex1;
    indices[position++] = (short) coordIndex2;
    indices[position++] = (short) coordIndex3;
    count += 3;

    if (position >= 2048) {
      swapStorage();
    }
  }

  /**
   * Adds the vertex indices of a quadrilateral to the list as two triangles.
   *
   * @param itl upper left vertex index
   * @param ibl lower left vertex index
   * @param ibr lower right vertex index
   * @param itr upper right vertex index
   */
  @Override
  public final void addQuad(int itl, int ibl, int ibr, int itr) {
    // The quad becomes triangles (tl, bl, br) and (tl, br, tr). For example, 0,1,2,3 gives
    // 0,1,2,0,2,3.
    indices[position++] = (short) itl;
    indices[position++] = (short) ibl;
    indices[position++] = (short) ibr;
    indices[position++] = (short) itl;
    indices[position++] = (short) ibr;
    indices[position++] = (short) itr;
    count += 6;

    if (position >= 2048) {
      swapStorage();
    }
  }

  /**
   * Copies other's indices from rangeStart to rangeStart + rangeLen. The fast path reads
   * other.indices directly, which holds only while all of other's data sits in that one array.
   */
  public final void appendRange(IndexBuffer other, int rangeStart, int rangeLen) {
    boolean otherFull = other.pool != null && other.count >= 2048;
    boolean enoughCapacity = pool == null || position + rangeLen <= 2048;
    if (!otherFull && enoughCapacity) {
      // Fast path to dump all of the indices in.
      System.arraycopy(other.indices, rangeStart, indices, position, rangeLen);
      position += rangeLen;
      count += rangeLen;
      if (position >= 2048 && pool != null) {
        swapStorage();
      }
      return;
    }

    if (other.pool == null) {
      // The other buffer is a plain array, so copy straight from it.
      copyIndices(other.indices, rangeStart, rangeLen);
      return;
    }

    // Other's full chunk is flushed first so getBlock can return it.
    other.flushIfFull();
    // Blocks hold 2048 indices each, so rangeStart 5000 is block 2, offset 904.
    int firstBlock = rangeStart >> 11;
    rangeStart &= 2047;
    while (rangeLen > 0) {
      // A portion stops at the end of its source block.
      int portionLen = Math.min(2048 - rangeStart, rangeLen);
      copyIndices(other.pool.getBlock(firstBlock), rangeStart, portionLen);
      rangeStart = 0;
      firstBlock++;
      rangeLen -= portionLen;
    }
  }

  private void copyIndices(short[] from, int rangeStart, int rangeLen) {
    if (pool == null) {
      System.arraycopy(from, rangeStart, indices, position, rangeLen);
      position += rangeLen;
    } else {
      int rangeEnd = rangeStart + rangeLen;
      while (rangeStart < rangeEnd) {
        // A segment is limited by the room left in this buffer's chunk, and flushIfFull starts a
        // new chunk when it fills.
        int segmentLen = Math.min(rangeEnd - rangeStart, 2048 - position);
        System.arraycopy(from, rangeStart, indices, position, segmentLen);
        rangeStart += segmentLen;
        position += segmentLen;
        flushIfFull();
      }
    }
    count += rangeLen;
  }

  private void flushIfFull() {
    if (position >= 2048) {
      swapStorage();
    }
  }

  public void recycle(GlContext context) {
    detach(context);
    reset();
  }

  public void draw(GlContext context, int type) {
    if (buffer == null) {
      prepare(context);
    }
    // Each index takes 2 bytes.
    byteCount = buffer.limit() * 2;
    context.getGl().glDrawElements(type, count, GL10.GL_UNSIGNED_SHORT, buffer);
  }
}
