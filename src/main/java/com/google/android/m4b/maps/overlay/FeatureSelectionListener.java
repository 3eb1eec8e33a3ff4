package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.camera.Viewport;

/**
 * Listener that is handed a {@link Viewport}.
 */
public interface FeatureSelectionListener {

  /**
   * Receives whatever Viewport the caller reports for a selection.
   */
  void onViewportChanged(Viewport featureId);

}
