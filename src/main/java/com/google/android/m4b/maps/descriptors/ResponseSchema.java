/*
 * Declares twenty-five WireSchema tables, of which only responseFields is public, and fills them
 * all in one static initializer. Tables are linked by passing one as the third argument of
 * another's add call, both within this class and to public tables of RouteSchema, MarkerSchema,
 * StyleSchema, LabelSchema, IconSchema, TrafficSchema and further classes. Reading those fields
 * here triggers each such class's own initialization first, as Java does for non-constant static
 * fields unless that class is already mid-initialization. Several tables are shared:
 * responseStatus sits under three entries, responseCache under two, and responseFields under
 * three.
 */
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.flags.GservicesFlags;
import com.google.android.m4b.maps.flags.ProtoDefs;
import com.google.android.m4b.maps.proto.GeoCoordinate;
import com.google.android.m4b.maps.proto.WireSchema;

public final class ResponseSchema {

  private static WireSchema responseHeaders = new WireSchema();
  private static WireSchema responseBodies = new WireSchema();
  private static WireSchema responseStatus = new WireSchema();
  private static WireSchema responseErrors = new WireSchema();
  private static WireSchema responseTiming = new WireSchema();
  private static WireSchema responseCache = new WireSchema();
  private static WireSchema responseRetry = new WireSchema();
  private static WireSchema responseRedirect = new WireSchema();
  private static WireSchema responseOrigin = new WireSchema();
  private static WireSchema responseLimits = new WireSchema();
  private static WireSchema responseCookies = new WireSchema();
  private static WireSchema responseMeta = new WireSchema();
  private static WireSchema responseTags = new WireSchema();
  private static WireSchema responseFlags = new WireSchema();
  private static WireSchema responseOptions = new WireSchema();
  public static final WireSchema responseFields = new WireSchema();
  private static WireSchema responseExtras = new WireSchema();
  private static WireSchema responseLabels = new WireSchema();
  private static WireSchema responseIcons = new WireSchema();
  private static WireSchema responseCamera = new WireSchema();
  private static WireSchema responseTraffic = new WireSchema();
  private static WireSchema responseRoutes = new WireSchema();
  private static WireSchema responseMarkers = new WireSchema();
  private static WireSchema responseSegments = new WireSchema();
  private static WireSchema responseTiles = new WireSchema();

  static {
    // responseFlags at 39, responseStatus at 44 and 45, responseTiles at 55 and responseErrors at
    // 57 are linked before their own entries are added further down, which works because the field
    // initializers have already created each object.
    responseHeaders
        .add(286, 1, null)
        .add(292, 2, null)
        .add(539, 3, ImageryFieldSpecs.tileSetFieldSpec)
        .add(533, 4, 0L)
        .add(533, 5, 9L)
        .add(536, 6, GeoCoordinate.altFlag)
        .add(536, 7, GeoCoordinate.defaultFlag)
        .add(536, 8, GeoCoordinate.defaultFlag)
        .add(547, 9, null)
        .add(539, 12, ImageDescriptors.imageDescriptor)
        .add(536, 14, GeoCoordinate.defaultFlag)
        .add(536, 15, GeoCoordinate.defaultFlag)
        .add(542, 16, null)
        .add(536, 17, GeoCoordinate.defaultFlag)
        .add(536, 18, GeoCoordinate.defaultFlag)
        .add(536, 19, GeoCoordinate.defaultFlag)
        .add(533, 68, null)
        .add(533, 69, null)
        .add(536, 20, GeoCoordinate.altFlag)
        .add(536, 24, GeoCoordinate.altFlag)
        .add(533, 21, 0L)
        .add(533, 22, 128L)
        .add(536, 23, GeoCoordinate.altFlag)
        .add(536, 25, GeoCoordinate.defaultFlag)
        .add(536, 26, GeoCoordinate.defaultFlag)
        .add(1051, 27, ImageryFieldSpecs.routeSummaryFieldSpec)
        .add(539, 28, ImageryFieldSpecs.tileLayerFieldSpec)
        .add(536, 29, null)
        .add(536, 30, GeoCoordinate.defaultFlag)
        .add(536, 31, GeoCoordinate.defaultFlag)
        .add(536, 32, GeoCoordinate.defaultFlag)
        .add(536, 33, GeoCoordinate.defaultFlag)
        .add(539, 35, RouteSchema.routeFields)
        .add(536, 36, GeoCoordinate.defaultFlag)
        .add(539, 37, MapFieldSpecs.sharedFieldSpec)
        .add(536, 38, GeoCoordinate.defaultFlag)
        .add(1051, 39, responseFlags)
        .add(536, 40, GeoCoordinate.defaultFlag)
        .add(1045, 41, null)
        .add(536, 42, GeoCoordinate.defaultFlag)
        .add(536, 43, GeoCoordinate.defaultFlag)
        .add(1051, 44, responseStatus)
        .add(1051, 45, responseStatus)
        .add(536, 46, GeoCoordinate.defaultFlag)
        .add(536, 47, GeoCoordinate.defaultFlag)
        .add(542, 48, null)
        .add(536, 49, GeoCoordinate.defaultFlag)
        .add(536, 50, GeoCoordinate.defaultFlag)
        .add(536, 51, GeoCoordinate.defaultFlag)
        .add(536, 52, GeoCoordinate.defaultFlag)
        .add(536, 53, GeoCoordinate.defaultFlag)
        .add(536, 54, GeoCoordinate.defaultFlag)
        .add(539, 55, responseTiles)
        .add(539, 56, StyleSchema.fields)
        .add(1051, 57, responseErrors)
        .add(539, 58, MarkerSchema.fields)
        .add(536, 60, null)
        .add(536, 61, GeoCoordinate.defaultFlag)
        .add(548, 62, null)
        .add(542, 66, 0L)
        .add(548, 67, null);
    // responseFields appears twice, at entries 8 and 16, and responseStatus, MarkerSchema.fields
    // and responseErrors reappear from the header table at 18, 20 and 21, so the same objects back
    // entries in both tables.
    responseBodies
        .add(286, 1, null)
        .add(548, 2, null)
        .add(548, 3, null)
        .add(548, 4, null)
        .add(536, 5, GeoCoordinate.defaultFlag)
        .add(548, 6, null)
        .add(539, 7, ImageryFieldSpecs.tileSetFieldSpec)
        .add(1051, 8, responseFields)
        .add(1051, 9, responseCache)
        .add(533, 11, 0L)
        .add(533, 12, 0L)
        .add(533, 13, -1L)
        .add(548, 14, null)
        .add(548, 15, null)
        .add(1051, 16, responseFields)
        .add(1060, 17, null)
        .add(1051, 18, responseStatus)
        .add(539, 19, StyleDescriptors.tailDescriptor)
        .add(1051, 20, MarkerSchema.fields)
        .add(1051, 21, responseErrors)
        .add(548, 22, null)
        .add(536, 23, GeoCoordinate.defaultFlag)
        .add(536, 24, GeoCoordinate.altFlag)
        .add(542, 25, null)
        .add(533, 26, 5L);
    // Nests responseTiming at entry 3, so responseTiming is reached through every entry that holds
    // responseStatus.
    responseStatus
        .add(542, 1, null)
        .add(548, 2, null)
        .add(1051, 3, responseTiming);
    responseErrors
        .add(542, 1, null)
        .add(548, 2, null)
        .add(548, 3, null)
        .add(548, 4, null);
    responseTiming
        .add(533, 1, null)
        .add(548, 2, null)
        .add(548, 3, null);
    // Shared by responseBodies entry 9 and responseIcons entry 94; the first passes it with code
    // 1051 and the second with code 539.
    responseCache
        .add(1060, 1, null)
        .add(548, 2, null)
        .add(548, 3, null)
        .add(548, 4, null)
        .add(548, 5, null)
        .add(548, 6, null)
        .add(548, 7, null)
        .add(548, 8, null)
        .add(533, 9, null);
    // Reached only through responseFields entry 100.
    responseRetry.add(548, 1, null).add(286, 2, null).add(547, 3, null);
    responseRedirect.add(548, 1, null).add(548, 2, null);
    responseOrigin
        .add(548, 1, null)
        .add(548, 2, null)
        .add(1060, 3, null)
        .add(539, 4, StyleDescriptors.baseDescriptor)
        .add(539, 5, StyleDescriptors.baseDescriptor)
        .add(548, 7, null);
    responseLimits
        .add(292, 1, null)
        .add(292, 2, null)
        .add(548, 3, null)
        .add(548, 4, null);
    responseCookies.add(548, 1, null).add(548, 2, null).add(548, 3, null);
    // Groups four smaller private tables under entries 1, 3, 4 and 5 and responseTags under 8;
    // responseFields nests it at entry 151.
    responseMeta
        .add(1051, 1, responseRedirect)
        .add(548, 2, null)
        .add(1051, 3, responseOrigin)
        .add(1051, 4, responseLimits)
        .add(1051, 5, responseCookies)
        .add(539, 6, TileDescriptors.gammaDescriptor)
        .add(548, 7, null)
        .add(539, 8, responseTags)
        .add(548, 10, null);
    responseTags
        .add(536, 1, null)
        .add(531, 2, null)
        .add(548, 3, null)
        .add(533, 4, null);
    // Shared by responseHeaders entry 39 and responseFields entry 157, both with code 1051.
    responseFlags.add(548, 1, null).add(548, 2, null);
    // Reached only through responseFields entry 158.
    responseOptions
        .add(533, 1, 0L)
        .add(548, 2, null)
        .add(548, 3, null)
        .add(548, 4, null)
        .add(547, 5, null)
        .add(547, 6, null);
    // Entries 12, 18, 70, 90, 110 and 141 use code 1050 or 538 and nest tables whose numbers fill
    // gaps in this one's; for example, entry 12 holds responseExtras with 13 to 16, and entry 141
    // holds responseRoutes with 142, 143, 146 and 147. No number repeats across this table and
    // those six. Entries are also added out of numeric order, such as 110 before 70, and 149 and
    // 152 before 139.
    responseFields
        .add(286, 1, null)
        .add(548, 2, null)
        .add(539, 3, ImageryFieldSpecs.routeSummaryFieldSpec)
        .add(1060, 4, null)
        .add(548, 11, null)
        .add(1050, 12, responseExtras)
        .add(1050, 18, responseLabels)
        .add(536, 22, GeoCoordinate.altFlag)
        .add(548, 23, null)
        .add(548, 24, null)
        .add(538, 90, responseIcons)
        .add(1051, 100, responseRetry)
        .add(539, 101, RootDescriptors.baseDescriptor)
        .add(548, 102, null)
        .add(538, 110, responseCamera)
        .add(538, 70, responseTraffic)
        .add(548, 117, null)
        .add(539, 118, IconSchema.fields)
        .add(534, 119, null)
        .add(542, 120, null)
        .add(536, 123, GeoCoordinate.defaultFlag)
        .add(548, 124, null)
        .add(536, 126, GeoCoordinate.defaultFlag)
        .add(536, 149, GeoCoordinate.defaultFlag)
        .add(536, 152, GeoCoordinate.altFlag)
        .add(548, 139, null)
        .add(538, 141, responseRoutes)
        .add(548, 144, null)
        .add(539, 145, ProtoDefs.sharedSchema)
        .add(548, 148, null)
        .add(548, 150, null)
        .add(539, 151, responseMeta)
        .add(539, 153, TrafficSchema.trafficFields)
        .add(539, 154, RouteSchema.routeSchemas)
        .add(1051, 157, responseFlags)
        .add(1051, 158, responseOptions)
        .add(548, 173, null)
        .add(548, 177, null)
        .add(548, 159, null)
        .add(1051, 169, LabelSchema.fields)
        .add(536, 176, GeoCoordinate.defaultFlag)
        .add(539, 178, responseMarkers)
        .add(542, 180, 0L);
    // Numbers 13 to 16 continue from entry 12 of responseFields, which nests this table with code
    // 1050.
    responseExtras
        .add(292, 13, null)
        .add(1060, 14, null)
        .add(1060, 15, null)
        .add(292, 16, null);
    responseLabels.add(292, 19, null).add(292, 20, null);
    // Numbers 91 to 96 follow entry 90 of responseFields, which nests this table with code 538.
    responseIcons
        .add(1060, 91, null)
        .add(548, 92, null)
        .add(548, 93, null)
        .add(539, 94, responseCache)
        .add(548, 95, null)
        .add(536, 96, GeoCoordinate.altFlag);
    // Nested in responseFields at entry 110 with code 538; its numbers run from 111 to 175 with
    // gaps that responseFields' own entries fill. It nests GservicesFlags.reportSourceFlags at 156
    // and downloadFlags under both 171 and 172.
    responseCamera
        .add(275, 111, null)
        .add(292, 112, null)
        .add(531, 121, null)
        .add(533, 122, null)
        .add(548, 127, null)
        .add(286, 128, null)
        .add(280, 129, null)
        .add(531, 130, null)
        .add(531, 131, 2400000L)
        .add(536, 132, GeoCoordinate.defaultFlag)
        .add(536, 133, GeoCoordinate.defaultFlag)
        .add(536, 134, GeoCoordinate.defaultFlag)
        .add(1051, 156, GservicesFlags.reportSourceFlags)
        .add(536, 166, GeoCoordinate.defaultFlag)
        .add(536, 170, null)
        .add(548, 174, null)
        .add(1051, 171, GservicesFlags.downloadFlags)
        .add(1051, 172, GservicesFlags.downloadFlags)
        .add(548, 175, null);
    // Nested at entry 70 of responseFields, though that entry is added after entry 110; entry 168
    // here is the only place that nests responseSegments.
    responseTraffic
        .add(292, 71, null)
        .add(548, 140, null)
        .add(548, 72, null)
        .add(548, 73, null)
        .add(548, 115, null)
        .add(548, 116, null)
        .add(548, 155, null)
        .add(536, 160, null)
        .add(536, 164, GeoCoordinate.defaultFlag)
        .add(536, 165, GeoCoordinate.defaultFlag)
        .add(548, 167, null)
        .add(539, 168, responseSegments);
    // Entry 146 points back at responseFields, which holds this table at entry 141, so the nesting
    // is cyclic: following nested tables from responseFields leads to responseFields again.
    responseRoutes
        .add(548, 142, null)
        .add(542, 143, null)
        .add(1051, 146, responseFields)
        .add(533, 147, 0L);
    // Reached only through responseFields entry 178, with code 539.
    responseMarkers
        .add(275, 1, null)
        .add(532, 2, null)
        .add(532, 3, null)
        .add(548, 4, null)
        .add(548, 5, null)
        .add(1060, 6, null)
        .add(548, 7, null)
        .add(548, 8, null)
        .add(548, 9, null)
        .add(548, 10, null);
    responseSegments
        .add(530, 1, null)
        .add(533, 2, null)
        .add(548, 3, null)
        .add(548, 4, null)
        .add(548, 5, null);
    // A single entry; responseHeaders nests this table at 55.
    responseTiles.add(542, 1, null);
  }

}
