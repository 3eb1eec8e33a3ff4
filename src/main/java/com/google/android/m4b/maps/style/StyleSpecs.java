/*
 * Builds the style layout rootSpec by combining three private layouts with layouts from
 * CompositeShape, NavigationTables, ShapeNode, HighlightFeature and CameraRegistry. Reading each
 * of those fields starts its class's initialization if it has not already begun. rootSpec nests
 * fillSpec, strokeSpec and iconSpec before their own blocks below fill them.
 */
package com.google.android.m4b.maps.style;

import com.google.android.m4b.maps.protocol.ProtoBufType;
import com.google.android.m4b.maps.shape.CompositeShape;
import com.google.android.m4b.maps.shape.HighlightFeature;
import com.google.android.m4b.maps.shape.ShapeNode;
import com.google.android.m4b.maps.schemas.CameraRegistry;
import com.google.android.m4b.maps.schemas.NavigationTables;

public final class StyleSpecs {

  // Each element is (type and label flags, tag, default value).
  public static final ProtoBufType rootSpec = new ProtoBufType();
  private static ProtoBufType fillSpec = new ProtoBufType();
  private static ProtoBufType strokeSpec = new ProtoBufType();
  private static ProtoBufType iconSpec = new ProtoBufType();

  static {
    // Tag 4 takes HighlightFeature.Builder as its layout. Tag 20, with default 1L, is the only
    // element in this class that has a default.
    rootSpec
      .addElement(548, 1, null)
      .addElement(548, 5, null)
      .addElement(548, 12, null)
      .addElement(536, 10, null)
      .addElement(536, 11, null)
      .addElement(539, 8, CompositeShape.bounds)
      .addElement(539, 6, NavigationTables.TABLE)
      .addElement(539, 13, ShapeNode.spec)
      .addElement(539, 2, strokeSpec)
      .addElement(1051, 3, fillSpec)
      .addElement(539, 4, HighlightFeature.Builder)
      .addElement(548, 17, null)
      .addElement(548, 18, null)
      .addElement(539, 19, iconSpec)
      .addElement(542, 20, 1L);
  }

  static {
    // Tag 1 nests CameraRegistry.TABLE, the same layout that TileSpecs.entrySpec uses under its
    // tag 1.
    fillSpec
      .addElement(539, 1, CameraRegistry.TABLE)
      .addElement(548, 3, null)
      .addElement(530, 2, null)
      .addElement(533, 4, null);
  }

  static {
    strokeSpec
      .addElement(548, 1, null)
      .addElement(548, 2, null)
      .addElement(548, 3, null)
      .addElement(530, 4, null)
      .addElement(530, 5, null);
  }

  static {
    iconSpec
      .addElement(536, 1, null)
      .addElement(548, 2, null)
      .addElement(1060, 3, null);
  }

}
