/*
 * Builds four WireSchema tables in one static initializer, two public and two private, and links
 * them by passing a table as the third argument of another's add call: cameraFrames sits under
 * cameraPaths at entry 1, and cameraPaths under cameraGroups at entry 2.
 */
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.proto.GeoCoordinate;
import com.google.android.m4b.maps.proto.WireSchema;

public final class CameraSchema {

  public static final WireSchema cameraFields = new WireSchema();
  public static final WireSchema cameraGroups = new WireSchema();
  private static WireSchema cameraPaths = new WireSchema();
  private static WireSchema cameraFrames = new WireSchema();

  static {
    cameraFrames.add(286, 1, null);
    cameraPaths
        .add(283, 1, cameraFrames)
        .add(1060, 2, null)
        .add(539, 3, RootDescriptors.baseDescriptor);
    cameraFields
        .add(283, 1, ImageryFieldSpecs.routeSummaryFieldSpec)
        .add(533, 2, 1L)
        .add(539, 3, ImageryFieldSpecs.tileSetFieldSpec)
        .add(536, 4, GeoCoordinate.altFlag);
    cameraGroups
        .add(286, 1, null)
        .add(1051, 2, cameraPaths)
        .add(548, 3, null);
  }

}
