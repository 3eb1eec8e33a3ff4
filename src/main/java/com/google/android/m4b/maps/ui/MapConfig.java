/*
 * Bundles the executor, selection clearer and tile source for a map. The constructor rejects a
 * null for any of the three before storing it, and the final fields are never changed afterwards.
 */
package com.google.android.m4b.maps.ui;

import com.google.android.m4b.maps.base.Preconditions;
import com.google.android.m4b.maps.util.TileSource;

import java.util.concurrent.Executor;

public class MapConfig {
  private static final String TAG = "ax";
  private final SelectionClearer selectionClearer;
  private final Executor executor;
  private final TileSource tileSource;

  public MapConfig(Executor executor, SelectionClearer selectionClearer, TileSource tileSource) {
    Preconditions.checkNotNull(executor, "Executor is null");
    this.executor = executor;
    Preconditions.checkNotNull(selectionClearer, "Toolbar is null");
    this.selectionClearer = selectionClearer;
    Preconditions.checkNotNull(tileSource, "DRD is null");
    this.tileSource = tileSource;
  }
}
