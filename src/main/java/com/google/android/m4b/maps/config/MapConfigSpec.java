/*
 * Describes a lookup layout as a ProtoBufType. The public lookupSpec holds tag 1 plus tags 2 to 5,
 * each of which carries one of the private label, point, poly and span layouts. Every element of
 * those four inner layouts passes null as its default.
 */
package com.google.android.m4b.maps.config;

import com.google.android.m4b.maps.protocol.ProtoBufType;

public final class MapConfigSpec {

  // Each element is (type and label flags, tag, default value).
  private static ProtoBufType spanSpec = new ProtoBufType();
  static {
    spanSpec
        .addElement(292, 1, null)
        .addElement(548, 2, null);
  }

  private static ProtoBufType labelSpec = new ProtoBufType();
  static {
    labelSpec
        .addElement(533, 2, null)
        .addElement(1045, 3, null)
        .addElement(533, 4, null)
        .addElement(533, 16, null);
  }

  private static ProtoBufType pointSpec = new ProtoBufType();
  static {
    pointSpec
        .addElement(547, 1, null)
        .addElement(533, 2, null)
        .addElement(533, 3, null);
  }

  private static ProtoBufType polySpec = new ProtoBufType();
  static {
    polySpec
        .addElement(279, 1, null)
        .addElement(279, 2, null)
        .addElement(547, 3, null)
        .addElement(547, 4, null)
        .addElement(1045, 5, null)
        .addElement(1045, 6, null);
  }

  /**
   * Static fields and blocks run top to bottom, so this block must stay below the four above. That
   * order means labelSpec, pointSpec, polySpec and spanSpec are already created and filled when
   * they are passed in here.
   */
  public static final ProtoBufType lookupSpec = new ProtoBufType();
  static {
    lookupSpec
        .addElement(277, 1, null)
        .addElement(1051, 2, labelSpec)
        .addElement(1051, 3, pointSpec)
        .addElement(1051, 4, polySpec)
        .addElement(1051, 5, spanSpec);
  }
}
