/*
 * Builds two static ProtoBufType layouts when the class is first initialized. The public defaults
 * layout is nested by TileRequestSpecs.layerSpec under tag 6, and the private extras layout holds
 * a single element.
 */
package com.google.android.m4b.maps.config;

import com.google.android.m4b.maps.protocol.ProtoBuf;
import com.google.android.m4b.maps.protocol.ProtoBufType;

public final class MapConfig {

  // Each element is (type and label flags, tag, default value).
  public static final ProtoBufType defaults = new ProtoBufType();
  static {
    // Elements are listed out of tag order: 30 sits between 21 and 22. Each element with flags 536
    // defaults to ProtoBuf.FALSE, and each with flags 533 defaults to 0L except tag 20, which
    // defaults to -1L.
    defaults
      .addElement(536, 1, ProtoBuf.FALSE)
      .addElement(533, 2, 0L)
      .addElement(533, 3, 0L)
      .addElement(533, 7, 0L)
      .addElement(536, 4, ProtoBuf.FALSE)
      .addElement(548, 9, "")
      .addElement(536, 17, ProtoBuf.FALSE)
      .addElement(536, 18, ProtoBuf.FALSE)
      .addElement(533, 20, -1L)
      .addElement(536, 21, ProtoBuf.FALSE)
      .addElement(536, 30, ProtoBuf.FALSE)
      .addElement(536, 22, ProtoBuf.FALSE)
      .addElement(536, 23, ProtoBuf.FALSE)
      .addElement(533, 24, 0L)
      .addElement(536, 25, ProtoBuf.FALSE)
      .addElement(533, 26, 0L)
      .addElement(533, 27, 0L)
      .addElement(529, 28, 4607182418800017408L)  // raw bits of 1.0
      .addElement(536, 29, ProtoBuf.FALSE);
  }

  private static ProtoBufType extras = new ProtoBufType();
  static {
    extras
        .addElement(533, 1, 0L);
  }
}
