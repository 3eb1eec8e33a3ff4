/*
 * Assembles the top-level search layout, mainSpec, mostly from layouts held by ShapeNode,
 * StyleSpecs, ShapeSplitter, LayerSpecs, ShapeSpecs, RouteSpecs and TileSpecs, plus private
 * inputSpec, itemSpec, countSpec and choiceSpec. Reading each of those static fields starts that
 * class's initialization if it has not already begun, which runs that class's blocks before the
 * read returns.
 */
package com.google.android.m4b.maps.search;

import com.google.android.m4b.maps.protocol.ProtoBufType;
import com.google.android.m4b.maps.shape.ShapeNode;
import com.google.android.m4b.maps.shape.ShapeSpecs;
import com.google.android.m4b.maps.shape.ShapeSplitter;
import com.google.android.m4b.maps.style.LayerSpecs;
import com.google.android.m4b.maps.style.StyleSpecs;

public final class SearchSpecs {

  // Each element is (type and label flags, tag, default value).
  private static ProtoBufType inputSpec = new ProtoBufType();
  public static final ProtoBufType mainSpec = new ProtoBufType();
  private static ProtoBufType itemSpec = new ProtoBufType();
  private static ProtoBufType countSpec = new ProtoBufType();
  private static ProtoBufType choiceSpec = new ProtoBufType();
  private static ProtoBufType choiceItemSpec = new ProtoBufType();

  static {
    inputSpec
        .addElement(548, 1, null);
  }

  static {
    // Tag 1 nests mainSpec inside itself, so the layout is recursive: the element under tag 1 is
    // described by this same type. itemSpec, countSpec and choiceSpec are still empty at this
    // point and are filled by the blocks below.
    mainSpec
        .addElement(539, 2, ShapeNode.spec)
        .addElement(536, 14, null)
        .addElement(548, 10, null)
        .addElement(539, 12, StyleSpecs.rootSpec)
        .addElement(539, 15, inputSpec)
        .addElement(539, 8, ShapeSplitter.spec)
        .addElement(1054, 21, null)
        .addElement(539, 5, LayerSpecs.rootSpec)
        .addElement(539, 6, ShapeSpecs.rootSpec)
        .addElement(542, 11, 1L)
        .addElement(1053, 19, null)
        .addElement(539, 13, RouteSpecs.rootSpec)
        .addElement(1051, 16, TileSpecs.entrySpec)
        .addElement(548, 17, null)
        .addElement(1051, 18, countSpec)
        .addElement(539, 20, itemSpec)
        .addElement(539, 22, choiceSpec)
        .addElement(539, 1, mainSpec);
  }

  static {
    itemSpec
        .addElement(542, 1, null);
  }

  static {
    countSpec
        .addElement(542, 1, null)
        .addElement(548, 2, null);
  }

  static {
    // choiceSpec nests choiceItemSpec under tag 1, and choiceItemSpec is filled only in the next
    // block.
    choiceSpec
        .addElement(1051, 1, choiceItemSpec)
        .addElement(548, 2, null)
        .addElement(548, 3, null)
        .addElement(531, 4, null);
  }

  static {
    choiceItemSpec
        .addElement(548, 1, null)
        .addElement(548, 2, null)
        .addElement(1060, 3, null);
  }

}
