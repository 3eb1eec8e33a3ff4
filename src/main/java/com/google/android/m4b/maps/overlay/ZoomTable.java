package com.google.android.m4b.maps.overlay;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * Holds a table of available zoom levels and the value ranges over which
 * each zoom level is displayed.
 */
public final class ZoomTable {

  /**
   * Has no levels: zoomForValue gives 21 for values above 21 and -1 otherwise, and every per-level
   * getter returns -1.
   */
  public static final ZoomTable MAX_ZOOM_TABLE = new ZoomTable(21);

  private final int scale;

  // Zoom levels in the table, one entry per step of 1 / scale from the lower bound.
  private final int[] table;

  private final int maxZoom;

  // First and last zoom levels defined in the table.
  private final int firstZoom;
  private final int lastZoom;

  // Value at which the table starts.
  private final int lowerBound;

  // Range of values over which each zoom level applies.
  private final float[] lowerBounds;
  private final float[] upperBounds;

  // List of zoom levels available.
  private TreeSet<Integer> zoomSet;

  // Next and Previous zoom levels available from the current.
  private final int[] previousZoom;
  private final int[] nextZoom;

  /** Fallback table without any zoom levels. */
  private ZoomTable(int maxZoom) {
    table = new int[0];
    scale = 1;
    this.maxZoom = maxZoom;
    this.firstZoom = -1;
    this.lastZoom = maxZoom;
    this.lowerBound = maxZoom + 1;
    lowerBounds = new float[0];
    upperBounds = new float[0];
    zoomSet = new TreeSet<Integer>();
    previousZoom = new int[0];
    nextZoom = new int[0];
  }

  /**
   * t must be non-empty, with non-negative levels in ascending order. Its last entry sizes the
   * per-level arrays, and v is the number of steps per unit of value.
   */
  public ZoomTable(int[] t, int l, int v, int max) {
    table = t;
    scale = v;
    float divisor = 1.f / scale;
    maxZoom = max;
    int len = table.length;
    firstZoom = table[0];
    lastZoom = table[len - 1];
    lowerBound = l;
    lowerBounds = new float[lastZoom + 1];
    upperBounds = new float[lastZoom + 1];
    Arrays.fill(lowerBounds, -1.f);
    Arrays.fill(upperBounds, -1.f);
    zoomSet = new TreeSet<Integer>();
    float low = lowerBound;
    int j = lowerBound;
    // Each distinct level's range starts where the previous one ends. Levels skipped in between
    // share that range, and the last level keeps upper bound -1. For example, t={10,10,12}, l=10
    // and v=2 give levels 10 and 11 the range [10,11), and level 12 starts at 11.
    for (int i = 0; i < len; ++i) {
      zoomSet.add(table[i]);
      if (lowerBounds[table[i]] < 0) {
        float high = (i * divisor) + lowerBound;
        for (; j < table[i]; ++j) {
          lowerBounds[j] = low;
          upperBounds[j] = high;
        }
        lowerBounds[j] = high;
        low = high;
      }
    }
    int maxZoomValue = lastZoom;
    previousZoom = new int[maxZoomValue + 1];
    nextZoom = new int[maxZoomValue + 1];
    Arrays.fill(previousZoom, -1);
    Arrays.fill(nextZoom, -1);
    int last = -1;
    // The TreeSet iterates in ascending order, linking neighbouring distinct levels. The first
    // level has no previous level and the last has no next, both -1.
    for (Integer t1 : zoomSet) {
      int zoom = t1;
      previousZoom[zoom] = last;
      if (last >= 0) {
        nextZoom[last] = zoom;
      }
      last = zoom;
    }
  }

  /**
   * Returns the maximum zoom level.
   */
  public int getMaxZoom() {
    return maxZoom;
  }

  /**
   * Given a zoom boundary get next zoom level explicitly available.
   */
  public int getNextZoom(int zoom) {
    if (zoom < 0 || zoom >= nextZoom.length) {
      return -1;
    }
    return nextZoom[zoom];
  }

  /**
   * Determine whether the given zoom level is supported.
   */
  public boolean containsZoom(int zoom) {
    return zoomSet.contains(zoom);
  }

  /**
   * Get the lower bound of the range of values for which this zoom level appears.
   * A value of -1 means that this zoom level is not used in the table.
   */
  public float getLowerBound(int zoom) {
    if (zoom < 0 || zoom >= lowerBounds.length) {
      return -1;
    }
    return lowerBounds[zoom];
  }

  /**
   * Get the upper bound of the range of values for which this zoom level appears.
   * A value of -1 means that this zoom level is not used in the table.
   */
  public float getUpperBound(int zoom) {
    if (zoom < 0 || zoom >= lowerBounds.length) {
      return -1;
    }
    return upperBounds[zoom];
  }

  /**
   * Given a zoom-distance-ratio determine what zoom-level to use.
   */
  public int zoomForValue(float v) {
    // For example, l=10 and v=2 map 10.7 to index 1. The cast truncates toward zero, so values
    // less than one step below l also map to index 0.
    int index = (int) ((v - lowerBound) * scale);
    if (index >= table.length) {
      return lastZoom;
    }
    if (index < 0) {
      return -1;
    }
    return table[index];
  }

  public int getLastZoom() {
    return lastZoom;
  }

  /**
   * Given a zoom boundary get previous zoom level explicitly available.
   */
  public int getPreviousZoom(int zoom) {
    if (zoom < 0 || zoom >= previousZoom.length) {
      return -1;
    }
    return previousZoom[zoom];
  }
}
