/*
 * Defines the ProtoBufType layouts for tile requests: the public tileSpec, urlSpec, layerSpec and
 * fallbackSpec, plus private layouts that layerSpec and sourceSpec nest by tag. All seventeen
 * types are created by their field initializers first, and the static blocks then fill them in
 * textual order. Because of that order, a block may pass a type that is still empty, as layerSpec
 * does; the later blocks add its elements during the same class initialization.
 */
package com.google.android.m4b.maps.request2;

import com.google.android.m4b.maps.config.MapConfig;
import com.google.android.m4b.maps.protocol.ProtoBuf;
import com.google.android.m4b.maps.protocol.ProtoBufType;
import com.google.android.m4b.maps.shape.CompositeShape;
import com.google.android.m4b.maps.shape.TileEntry;

public final class TileRequestSpecs {

  // Each element is (type and label flags, tag, default value).
  private static ProtoBufType headSpec = new ProtoBufType();
  private static ProtoBufType tailSpec = new ProtoBufType();
  public static final ProtoBufType tileSpec = new ProtoBufType();
  public static final ProtoBufType urlSpec = new ProtoBufType();
  private static ProtoBufType cacheSpec = new ProtoBufType();
  private static ProtoBufType keySpec = new ProtoBufType();
  public static final ProtoBufType layerSpec = new ProtoBufType();
  private static ProtoBufType zoomSpec = new ProtoBufType();
  private static ProtoBufType scaleSpec = new ProtoBufType();
  private static ProtoBufType densitySpec = new ProtoBufType();
  private static ProtoBufType baseSpec = new ProtoBufType();
  private static ProtoBufType retrySpec = new ProtoBufType();
  private static ProtoBufType timeoutSpec = new ProtoBufType();
  private static ProtoBufType widthSpec = new ProtoBufType();
  private static ProtoBufType heightSpec = new ProtoBufType();
  private static ProtoBufType sourceSpec = new ProtoBufType();
  public static final ProtoBufType fallbackSpec = new ProtoBufType();

  static {
    // headSpec and tailSpec use the same flags for tags 1 and 2. They differ only at tag 3, where
    // headSpec uses flags 542 with default 2L and tailSpec uses flags 533 with no default.
    headSpec
        .addElement(533, 1, null)
        .addElement(548, 2, null)
        .addElement(542, 3, 2L);
  }

  static {
    tailSpec
        .addElement(533, 1, null)
        .addElement(548, 2, null)
        .addElement(533, 3, null);
  }

  static {
    // Reading CompositeShape.children and TileEntry.index for tags 3 and 7 starts those classes'
    // static initialization if it has not already begun. Tag 12 is listed between tags 3 and 4.
    // Tag 9 is the only 536 element here without a default.
    tileSpec
        .addElement(548, 1, null)
        .addElement(548, 2, null)
        .addElement(539, 3, CompositeShape.children)
        .addElement(548, 12, null)
        .addElement(548, 4, null)
        .addElement(542, 5, 4L)
        .addElement(542, 6, 0L)
        .addElement(539, 7, TileEntry.index)
        .addElement(548, 8, null)
        .addElement(536, 9, null)
        .addElement(548, 13, null)
        .addElement(536, 11, ProtoBuf.FALSE)
        .addElement(548, 14, null);
  }

  static {
    // Tag 2 reuses CompositeShape.children, the same layout that tileSpec nests under tag 3.
    urlSpec
      .addElement(533, 1, null)
      .addElement(539, 2, CompositeShape.children)
      .addElement(548, 3, null)
      .addElement(530, 4, null)
      .addElement(536, 5, ProtoBuf.FALSE);
  }

  static {
    cacheSpec
      .addElement(542, 1, 0L);
  }

  static {
    keySpec
      .addElement(542, 1, 0L)
      .addElement(542, 2, 1L)
      .addElement(531, 3, null);
  }

  static {
    // Ten tags take layouts: MapConfig.defaults under tag 6 and nine of this class's own. Only
    // cacheSpec and keySpec are filled by this point. widthSpec, heightSpec, zoomSpec, scaleSpec,
    // densitySpec, timeoutSpec and retrySpec get their elements from the blocks below. Tag 7 is
    // the only 536 element here without a default.
    layerSpec
      .addElement(539, 1, widthSpec)
      .addElement(539, 2, heightSpec)
      .addElement(536, 7, null)
      .addElement(536, 3, ProtoBuf.TRUE)
      .addElement(536, 4, ProtoBuf.TRUE)
      .addElement(539, 6, MapConfig.defaults)
      .addElement(536, 8, ProtoBuf.FALSE)
      .addElement(536, 27, ProtoBuf.FALSE)
      .addElement(539, 28, zoomSpec)
      .addElement(536, 29, ProtoBuf.FALSE)
      .addElement(539, 30, scaleSpec)
      .addElement(539, 32, densitySpec)
      .addElement(542, 9, 2L)
      .addElement(536, 10, ProtoBuf.FALSE)
      .addElement(539, 11, cacheSpec)
      .addElement(536, 12, ProtoBuf.TRUE)
      .addElement(536, 13, ProtoBuf.TRUE)
      .addElement(536, 14, ProtoBuf.FALSE)
      .addElement(1045, 15, null)
      .addElement(536, 16, ProtoBuf.FALSE)
      .addElement(539, 17, timeoutSpec)
      .addElement(539, 19, keySpec)
      .addElement(539, 20, retrySpec)
      .addElement(536, 24, ProtoBuf.FALSE)
      .addElement(536, 25, ProtoBuf.FALSE)
      .addElement(536, 26, ProtoBuf.FALSE)
      .addElement(536, 31, ProtoBuf.TRUE)
      .addElement(536, 33, ProtoBuf.TRUE)
      .addElement(536, 34, ProtoBuf.FALSE);
  }

  static {
    zoomSpec
      .addElement(547, 1, null)
      .addElement(533, 2, null);
  }

  static {
    scaleSpec
      .addElement(547, 1, null);
  }

  static {
    densitySpec
      .addElement(547, 1, null);
  }

  static {
    // baseSpec is filled here, above heightSpec, which nests it under tag 5.
    baseSpec
      .addElement(547, 1, null)
      .addElement(536, 2, ProtoBuf.FALSE)
      .addElement(536, 3, ProtoBuf.FALSE)
      .addElement(536, 4, ProtoBuf.FALSE);
  }

  static {
    retrySpec
      .addElement(542, 1, 6L)
      .addElement(542, 2, 1L)
      .addElement(536, 7, null)
      .addElement(536, 3, ProtoBuf.TRUE)
      .addElement(536, 4, ProtoBuf.FALSE)
      .addElement(542, 5, 0L)
      .addElement(536, 6, ProtoBuf.FALSE);
  }

  static {
    timeoutSpec
      .addElement(1054, 1, null)
      .addElement(536, 2, ProtoBuf.TRUE)
      .addElement(1054, 3, null)
      .addElement(542, 4, 0L);
  }

  static {
    widthSpec
      .addElement(542, 1, 1000L)
      .addElement(542, 2, 1L)
      .addElement(531, 3, null)
      .addElement(542, 4, 0L)
      .addElement(542, 5, 1L)
      .addElement(536, 6, ProtoBuf.FALSE)
      .addElement(1054, 7, null)
      .addElement(542, 8, 0L)
      .addElement(536, 9, ProtoBuf.FALSE);
  }

  static {
    // Tag 20 is listed between tags 2 and 3. Tags 1 and 2 are the only 536 elements here without a
    // default.
    heightSpec
      .addElement(536, 1, null)
      .addElement(536, 2, null)
      .addElement(542, 20, 1L)
      .addElement(536, 3, ProtoBuf.TRUE)
      .addElement(536, 4, ProtoBuf.TRUE)
      .addElement(536, 6, ProtoBuf.TRUE)
      .addElement(539, 5, baseSpec)
      .addElement(536, 7, ProtoBuf.FALSE)
      .addElement(536, 8, ProtoBuf.FALSE);
  }

  static {
    // Combines tileSpec under tag 1 with the whole layerSpec under tag 4, and both are filled by
    // the blocks above.
    sourceSpec
      .addElement(1051, 1, tileSpec)
      .addElement(533, 2, null)
      .addElement(542, 3, null)
      .addElement(539, 4, layerSpec);
  }

  static {
    // No layout in this class nests fallbackSpec. Its tags 2 and 6 carry no default, unlike tag 3.
    fallbackSpec
      .addElement(542, 1, 0L)
      .addElement(536, 2, null)
      .addElement(536, 3, ProtoBuf.FALSE)
      .addElement(1045, 4, null)
      .addElement(1045, 5, null)
      .addElement(536, 6, null);
  }

}
