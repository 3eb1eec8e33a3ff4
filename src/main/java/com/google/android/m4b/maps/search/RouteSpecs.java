/*
 * Builds the route layout. The public rootSpec nests legSpec, stepSpec, waypointSpec and
 * geometrySpec under tags 18, 12, 21 and 22. Those four types exist from their field initializers,
 * but they receive their elements only in the blocks after rootSpec's, within the same class
 * initialization.
 */
package com.google.android.m4b.maps.search;

import com.google.android.m4b.maps.protocol.ProtoBuf;
import com.google.android.m4b.maps.protocol.ProtoBufType;

public final class RouteSpecs {

  // Each element is (type and label flags, tag, default value).
  public static final ProtoBufType rootSpec = new ProtoBufType();
  private static ProtoBufType legSpec = new ProtoBufType();
  private static ProtoBufType stepSpec = new ProtoBufType();
  private static ProtoBufType waypointSpec = new ProtoBufType();
  private static ProtoBufType geometrySpec = new ProtoBufType();

  static {
    // Tag 15, with default ProtoBuf.TRUE, is the only element in this class that has a default.
    // Tags are listed out of order: 2, 4, 19, 18, 15 and so on.
    rootSpec
        .addElement(548, 2, null)
        .addElement(536, 4, null)
        .addElement(536, 19, null)
        .addElement(539, 18, legSpec)
        .addElement(536, 15, ProtoBuf.TRUE)
        .addElement(548, 11, null)
        .addElement(536, 14, null)
        .addElement(536, 17, null)
        .addElement(539, 12, stepSpec)
        .addElement(536, 1, null)
        .addElement(536, 9, null)
        .addElement(539, 21, waypointSpec)
        .addElement(539, 22, geometrySpec);
  }

  static {
    legSpec
        .addElement(536, 2, null)
        .addElement(536, 3, null)
        .addElement(536, 4, null);
  }

  static {
    stepSpec
        .addElement(536, 1, null)
        .addElement(536, 2, null)
        .addElement(536, 3, null)
        .addElement(536, 4, null);
  }

  static {
    waypointSpec
        .addElement(536, 1, null)
        .addElement(536, 2, null);
  }

  static {
    geometrySpec
        .addElement(536, 4, null)
        .addElement(536, 5, null);
  }

}
