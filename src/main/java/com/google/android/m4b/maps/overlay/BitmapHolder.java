package com.google.android.m4b.maps.overlay;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

/**
 * Holder for a bitmap with a ready flag.
 */
public final class BitmapHolder {
  public interface Callback {
  }

  /**
   * Volatile, so a value set on one thread is seen by readers on others.
   */
  private volatile boolean ready;
  private volatile Callback callback;

  // Immutable reference, so it can be read without synchronization.
  private final Bitmap bitmap;

  public BitmapHolder(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public boolean isReady() {
    return ready;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  @SuppressLint("WrongCall")
  public void recycle() {
  }
}
