/*
 * Builds the public trafficFields table, which nests three private tables under entries 3, 7 and
 * 8, and CameraDescriptors.thirdDescriptor under entry 6.
 */
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.proto.WireSchema;

public final class TrafficSchema {

  public static final WireSchema trafficFields = new WireSchema();
  private static WireSchema trafficSegments = new WireSchema();
  private static WireSchema trafficOptions = new WireSchema();
  private static WireSchema trafficGroups = new WireSchema();

  static {
    // Entries are added out of numeric order, with 8 between 3 and 4; ResponseSchema embeds this
    // table as entry 153 of responseFields.
    trafficFields
        .add(533, 1, null)
        .add(548, 2, null)
        .add(1051, 3, trafficOptions)
        .add(1051, 8, trafficGroups)
        .add(548, 4, null)
        .add(548, 5, null)
        .add(1051, 6, CameraDescriptors.thirdDescriptor)
        .add(1051, 7, trafficSegments)
        .add(531, 9, null)
        .add(548, 10, null)
        .add(533, 11, null);
    trafficSegments.add(534, 1, null);
    trafficOptions
        .add(286, 1, null)
        .add(292, 2, null)
        .add(548, 3, null)
        .add(542, 4, 0L);
    trafficGroups.add(548, 2, null).add(548, 3, null);
  }

}
