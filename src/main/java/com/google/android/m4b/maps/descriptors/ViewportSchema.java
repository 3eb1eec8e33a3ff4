/*
 * Builds two public WireSchema roots, layerFields and pathFields, each over private tables.
 * layerFields nests featureFields at entry 2, which in turn nests rootFields, IconSchema.fields
 * and LabelSchema.fields. pathFields chains cardFields and textFields three levels deep.
 */
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.proto.GeoCoordinate;
import com.google.android.m4b.maps.proto.WireSchema;

public final class ViewportSchema {

  private static WireSchema rootFields = new WireSchema();
  private static WireSchema nestedFields = new WireSchema();
  private static WireSchema featureFields = new WireSchema();
  public static final WireSchema layerFields = new WireSchema();
  private static WireSchema styleFields = new WireSchema();
  private static WireSchema labelFields = new WireSchema();
  private static WireSchema iconFields = new WireSchema();
  public static final WireSchema pathFields = new WireSchema();
  private static WireSchema cardFields = new WireSchema();
  private static WireSchema textFields = new WireSchema();

  static {
    // Entry 2 nests nestedFields with code 538, and its numbers 3 and 4 fill the gap in
    // rootFields' own 1 and 5 to 10.
    rootFields
        .add(548, 1, null)
        .add(538, 2, nestedFields)
        .add(531, 5, null)
        .add(533, 6, null)
        .add(548, 7, null)
        .add(548, 8, null)
        .add(536, 9, null)
        .add(1060, 10, null);
    nestedFields.add(531, 3, null).add(548, 4, null);
    featureFields
        .add(292, 1, null)
        .add(292, 2, null)
        .add(548, 3, null)
        .add(548, 4, null)
        .add(536, 5, GeoCoordinate.altFlag)
        .add(539, 6, IconSchema.fields)
        .add(533, 7, null)
        .add(541, 8, 0L)
        .add(539, 9, rootFields)
        .add(548, 10, null)
        .add(1051, 11, LabelSchema.fields);
    layerFields
        .add(286, 1, null)
        .add(1051, 2, featureFields)
        .add(538, 3, styleFields)
        .add(538, 4, labelFields)
        .add(538, 5, iconFields);
    // Numbered 31 to 37, apart from layerFields' 1 to 5; layerFields nests it under entry 3 with
    // code 538.
    styleFields
        .add(539, 31, ImageryFieldSpecs.waypointListFieldSpec)
        .add(533, 32, null)
        .add(533, 33, null)
        .add(533, 34, null)
        .add(533, 35, null)
        .add(533, 36, null)
        .add(533, 37, null);
    // pathFields reaches textFields only through cardFields entry 1.
    pathFields.add(1051, 1, cardFields);
    cardFields.add(1051, 1, textFields).add(548, 2, null);
    textFields.add(548, 1, null);
  }

}
