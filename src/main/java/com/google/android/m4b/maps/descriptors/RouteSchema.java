/*
 * Builds a three-level chain, routeSteps inside routeLegs inside the public routeFields, plus the
 * public routeSchemas, which nests routeOptions and routeSummary; each table is filled after the
 * ones it contains.
 */
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.proto.WireSchema;

public final class RouteSchema {

  private static WireSchema routeSteps = new WireSchema();
  private static WireSchema routeLegs = new WireSchema();
  public static final WireSchema routeFields = new WireSchema();
  private static WireSchema routeOptions = new WireSchema();
  private static WireSchema routeSummary = new WireSchema();
  public static final WireSchema routeSchemas = new WireSchema();

  static {
    routeSteps.add(278, 1, null).add(542, 2, null).add(533, 3, null);
    routeLegs.add(1051, 1, routeSteps);
    routeFields.add(542, 1, null).add(539, 2, routeLegs);
    routeOptions.add(278, 1, null).add(548, 2, null);
    routeSummary
        .add(542, 1, null)
        .add(548, 2, null)
        .add(548, 3, null)
        .add(531, 4, null)
        .add(548, 5, null)
        .add(533, 6, null)
        .add(548, 7, null)
        .add(548, 8, null)
        .add(548, 9, null)
        .add(548, 10, null);
    // ResponseSchema embeds routeSchemas as entry 154 of responseFields and routeFields as entry
    // 35 of its header table.
    routeSchemas.add(1051, 1, routeOptions).add(1051, 2, routeSummary);
  }

}
