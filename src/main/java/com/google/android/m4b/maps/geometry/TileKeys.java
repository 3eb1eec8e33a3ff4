/*
 * Packs a tile's x, y and zoom into one long key, two bits per zoom level taken from the low bits
 * of x and y, plus a marker bit above the last pair.
 */
package com.google.android.m4b.maps.geometry;

public final class TileKeys {

  public static long tileKey(int x, int y, int zoom) {
    int bitCount = zoom*2;
    long key = 0;
    for (int i = 0; i < bitCount; i += 2) {
      int xb = x & 0x1;
      int yb = y & 0x1;
      if (xb == 0 && yb == 0) {
        key |= 0L << i;
      } else if (xb == 0 && yb == 1) {
        key |= 1L << i;
      } else if (xb == 1 && yb == 1) {
        key |= 2L << i;
      } else {
        key |= 3L << i;
      }
      // done with bit
      x >>= 1;
      y >>= 1;
    }
    // Rejects x or y wider than zoom bits, and zoom above 31. Example: x=1, y=0, zoom=1 gives pair
    // 3, then 3 | 1<<2 = 7.
    if (x != 0 || y != 0 || bitCount > 62) {
      throw new IllegalArgumentException(
          String.format(
              "Invalid map tile proto X = %d, Y = %d, zoom = %d", x, y, zoom));
    }
    key |= 1L << bitCount;
    return key;
  }
}
