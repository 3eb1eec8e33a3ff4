/*
 * Builds the layer layout. rootSpec nests sourceSpec, zoomSpec and styleSpec under tags 2, 3 and
 * 4, and all three are still empty when rootSpec's block runs because their blocks come after it.
 * sourceSpec reuses ShapeSpecs.rootSpec and styleSpec reuses CompositeShape.children.
 */
package com.google.android.m4b.maps.style;

import com.google.android.m4b.maps.protocol.ProtoBufType;
import com.google.android.m4b.maps.shape.CompositeShape;
import com.google.android.m4b.maps.shape.ShapeSpecs;

public final class LayerSpecs {

  // Each element is (type and label flags, tag, default value).
  public static final ProtoBufType rootSpec = new ProtoBufType();
  private static ProtoBufType sourceSpec = new ProtoBufType();
  private static ProtoBufType zoomSpec = new ProtoBufType();
  private static ProtoBufType styleSpec = new ProtoBufType();

  static {
    rootSpec
        .addElement(539, 2, sourceSpec)
        .addElement(539, 3, zoomSpec)
        .addElement(1051, 4, styleSpec);
  }

  static {
    sourceSpec
        .addElement(1051, 4, ShapeSpecs.rootSpec);
  }

  static {
    zoomSpec
        .addElement(1060, 1, null)
        .addElement(533, 2, null);
  }

  static {
    styleSpec
        .addElement(548, 1, null)
        .addElement(539, 2, CompositeShape.children)
        .addElement(542, 3, null);
  }

}
