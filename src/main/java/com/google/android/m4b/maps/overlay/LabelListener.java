package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.camera.Viewport;

/**
 * Interface for receiving notification of label updates.
 */
public interface LabelListener {
  /**
   * Notification that the labels have changed.
   *
   * @param bounds The viewport of the update
   */
  void onFrameChanged(Viewport bounds);
}
