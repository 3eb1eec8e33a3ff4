package com.google.android.m4b.maps.buffers;

import com.google.android.m4b.maps.logging.Log2;
import com.google.android.m4b.maps.memory.ByteEntry;
import com.google.android.m4b.maps.render.GlContext;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A class representing color buffers of any type and facilitating the swizzling
 * of bytes.
 */
public class ColorBuffer {
  /** Write position in the current array */
  private int position;
  /** Written, but not yet bound, data */
  public byte[] bytes;
  /** Our pooled storage object */
  public ByteEntry pool;
  /** Number of elements in the buffer */
  public int count = 0;
  /**
   * Set only by draw, to the limit of the bound buffer in bytes.
   */
  public int byteCount = 0;
  private int capacity;
  /** Is this buffer for heap use only and should not be put into a special pool? */
  private boolean heapOnly;

  public ColorBuffer(int initialCapacity) {
    this(initialCapacity, false);
  }

  public ColorBuffer(int initialCapacity, boolean heapOnly) {
    this.heapOnly = heapOnly;
    this.capacity = initialCapacity;
    position = 0;
    if (bytes == null) {
      // Each color takes 4 bytes. A capacity of 1024 colors needs 4096 bytes, the size at which
      // pooled storage is used unless heapOnly is set.
      int neededBytes = initialCapacity * 4;
      if (neededBytes >= 4096 && !heapOnly) {
        pool = new ByteEntry(neededBytes);
        swapStorage();
      } else {
        bytes = new byte[neededBytes];
      }
    } else if (pool != null) {
      pool.reset();
      swapStorage();
    }
    count = 0;
    buffer = null;
  }

  public final int getByteCount() {
    return byteCount;
  }

  /**
   * The native buffer object.
   */
  public ByteBuffer buffer;

  /**
   * Ensures the internal storage can accommodate the specified number of colors
   *
   * @param capacity minimum size
   */
  public final void ensureCapacity(int capacity) {
    if (capacity <= this.capacity) {
      return; // Plenty of space. Make this a quick check
    }
    // Increase the capacity to at least double
    capacity = Math.max(capacity, this.capacity * 2);
    // Capacity is counted in colors. For example, asking for 150 with a capacity of 100 grows to
    // 200 colors, which is 800 bytes.
    int newCapacityBytes = capacity * 4;
    if (pool == null) {
      // Grab a pool object to slurp the old data
      if (newCapacityBytes >= 4096 && !heapOnly) {
        pool = new ByteEntry(newCapacityBytes);
        // The data written so far moves into the pool, and writing resumes at the pool's own
        // position.
        pool.copyFrom(bytes, position);
        bytes = (byte[]) pool.array;
        position = pool.position;
      } else {
        if (heapOnly) {
          Log2.isLoggable("ColorBuffer", 5);
        }
        // allocate a java array and copy old buffer
        byte[] newBytes = new byte[newCapacityBytes];
        // Only the first position bytes hold written data.
        System.arraycopy(bytes, 0, newBytes, 0, position);
        bytes = newBytes;
      }
    } else {
      pool.resize(newCapacityBytes);
    }
    this.capacity = capacity;
  }

  /**
   * An ARGB int is written as A, R, G, B bytes, so 0x80FF0000 gives 0x80, 0xFF, 0x00, 0x00. The
   * caller must have ensured capacity for count colors.
   */
  public final void putColor(int color, int count) {
    byte alpha = (byte) (color >>> 24);
    byte red = (byte) (color >>> 16);
    byte green = (byte) (color >>> 8);
    byte blue = (byte) color;

    for (int i = 0; i < count; i++) {
      bytes[position++] = alpha;
      bytes[position++] = red;
      bytes[position++] = green;
      bytes[position++] = blue;
      // With pooled storage a full 4096-byte chunk is flushed and a fresh array is taken. Without
      // a pool, swapStorage does nothing and the heap array keeps filling.
      if (position >= 4096) {
        swapStorage();
      }
    }
    this.count += count;
  }

  /**
   * The bytes are reordered to R, G, B, A, the layout that glColorPointer reads as
   * GL_UNSIGNED_BYTE.
   */
  public final void putColorSwizzled(int color, int count) {
    byte alpha = (byte) (color >>> 24);
    byte red = (byte) (color >>> 16);
    byte green = (byte) (color >>> 8);
    byte blue = (byte) color;

    for (int i = 0; i < count; i++) {
      bytes[position++] = red;
      bytes[position++] = green;
      bytes[position++] = blue;
      bytes[position++] = alpha;
      if (position >= 4096) {
        swapStorage();
      }
    }
    this.count += count;
  }

  /**
   * Recycles storage and prepares for destruction.
   *
   * @param context the GL context to use for releasing VBO storage
   */
  public final void release(GlContext context) {
    // Detach runs first so a subclass can drop its GL objects while the storage still exists.
    detach(context);
    if (pool != null) {
      pool.release();
      pool = null;
    }
    bytes = null;
  }

  public void detach(GlContext context) {
  }

  /**
   * Swap in a new piece of native storage if the current one is full and
   * cache that buffer.  Write any remaining data to build the array.
   */
  private void swapStorage() {
    if (pool != null) {
      pool.flush(position);
      // Get the current disposition
      bytes = (byte[]) pool.array;
      position = pool.position;
    }
  }

  public int getMemorySize() {
    // count as 32-bit machine
    int bytes = 32;
    if (pool != null) {
      bytes += pool.getAllocatedSize();
    } else if (this.bytes != null) {
      bytes += 16 + this.bytes.length;
    }
    if (buffer != null) {
      bytes += buffer.capacity();
    }
    return bytes;
  }

  public void prepare(GlContext context) {
    // Copy it over to native land
    int bytes = count * 4;

    // Holds count * 4 bytes, for example 4000 bytes for 1000 colors.
    buffer = context.getBufferPool().allocate(bytes);

    finish(bytes, true);
  }

  /**
   * Binds the color data as the GL color pointer.
   */
  public void draw(GlContext context) {
    if (buffer == null) {
      prepare(context);
    }
    byteCount = buffer.limit();
    // Each color is 4 tightly packed unsigned bytes, so the stride is 0.
    context.getGl().glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, buffer);
  }

  /**
   * Moves all the buffered values into the NIO byte buffer and limits it to the
   * given number of bytes. If recycle is set, the local storage is released
   * afterwards.
   */
  public final void finish(int bytes, boolean recycle) {
    // In the pooled path the last partial chunk is flushed first, so forEachChunk sees every
    // written byte.
    if (pool == null) {
      putBytes(this.bytes, bytes);
    } else {
      swapStorage();
      final ColorBuffer self = this;
      pool.forEachChunk(new ByteEntry.ChunkCallback() {
        @Override
        public final void onChunk(byte[] bytes, int count) {
          writeBytes(self, bytes, count);
        }
      });
    }
    ((Buffer) buffer).limit(bytes);
    ((Buffer) buffer).position(0);
    if (recycle) {
      // Recycle to the pool and null out
      if (pool != null) {
        pool.release();
        pool = null;
      }
      this.bytes = null;
    }
  }

  public static void writeBytes(ColorBuffer self, byte[] bs, int count) {
    self.putBytes(bs, count);
  }

  // Amount by which every byte value is raised toward 255 when copied.
  private int fade = 0;

  /**
   * Copies the given bytes into the owned NIO buffer, applying the fade if set.
   */
  private void putBytes(byte[] bytes, int count) {
    int f;
    if (fade > 0) {
      for (int i = 0; i < count; i++) {
        f = (255 & bytes[i]);
        // Raises every byte, alpha included, toward 255. With fade 51, 0 becomes 51, 100 becomes
        // 204*100/255+51 = 131, and 255 stays 255.
        f = (((255 - fade) * f) / 255) + fade;
        buffer.put((byte) f);
      }
    } else {
      buffer.put(bytes, 0, count);
    }
  }
}
