/*
 * Keeps at most one reusable byte buffer per thread, held by a soft reference so the garbage
 * collector may reclaim it. Until a thread calls acquire, and again after reset, give ignores
 * buffers and take returns null. take removes the buffer it returns, so a caller must give it back
 * before it can be reused.
 */
package com.google.android.m4b.maps.cache;

import java.lang.ref.SoftReference;

/**
 * Buffer pool for managing uses of short-lived buffers.
 *
 */
public final class BufferPool {
  private static final Object IDLE_TOKEN = new Object();
  private static final Object ACQUIRED_TOKEN = new Object();
  private static final ThreadLocal<Object> token = new ThreadLocal<Object>() {
    @Override
    public final Object initialValue() {
      return idleToken();
    }
  };

  private static final ThreadLocal<SoftReference<byte[]>> softBuffer =
      new ThreadLocal<>();

  public static byte[] take(int length) {
    if (token.get() != ACQUIRED_TOKEN) {
      return null;
    }

    ThreadLocal<SoftReference<byte[]>> buffer = softBuffer;
    SoftReference<byte[]> reference = buffer.get();
    byte[] result;
    if (reference == null) {
      result = null;
    } else {
      result = reference.get();
      // A buffer that is too short stays in the slot for a later request. For example, a cached
      // 4096-byte buffer is kept, not returned, when 8192 bytes are asked for.
      if (result == null || result.length < length) {
        result = null;
      } else {
        buffer.remove();
      }
    }
    return result;
  }

  public static void reset() {
    // After remove, the next get falls back to initialValue, so the thread reads as idle again.
    token.remove();
    softBuffer.remove();
  }

  public static Object idleToken() {
    return IDLE_TOKEN;
  }

  public static void give(byte[] buffer) {
    // We can't take on the ownership of this buffer.
    if (token.get() != ACQUIRED_TOKEN) {
      return;
    }
    softBuffer.set(new SoftReference<>(buffer));
  }

  public static void acquire() {
    token.set(ACQUIRED_TOKEN);
  }
}
