/*
 * Builds two public WireSchema tables in a static initializer; overlayGroups nests the private
 * overlayOptions as entry 1.
 */
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.proto.WireSchema;

public final class OverlaySchema {

  public static final WireSchema overlayFields = new WireSchema();
  public static final WireSchema overlayGroups = new WireSchema();
  private static WireSchema overlayOptions = new WireSchema();

  static {
    overlayFields
        .add(534, 2, null)
        .add(292, 4, null)
        .add(539, 8, ImageDescriptors.imageDescriptor)
        .add(548, 9, null);
    // overlayOptions is linked before its entries are added, which is possible because the field
    // initializers have already created it.
    overlayGroups.add(1050, 1, overlayOptions);
    overlayOptions
        .add(292, 2, null)
        .add(277, 3, null)
        .add(278, 4, null)
        .add(547, 6, null)
        .add(292, 7, null);
  }

}
