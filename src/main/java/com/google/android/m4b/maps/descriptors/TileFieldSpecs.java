/*
 * Constructs thirteen WireSchema objects before adding any entries, then fills each one, so a spec
 * can nest another that is filled later, as regionFieldSpec does with countryFieldSpec. Only
 * coordinateFieldSpec and bearingFieldSpec are public. bearingFieldSpec reaches regionFieldSpec
 * and, through it, countryFieldSpec, and coordinateFieldSpec nests altitudeFieldSpec. The specs
 * also link schemas from other classes in this package and ImageryFieldSpecs.tileSetFieldSpec, and
 * reading those fields runs the owning classes' static initializers first.
 */
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.wire.GeoCoordinate;
import com.google.android.m4b.maps.wire.WireSchema;

public final class TileFieldSpecs {
    private static WireSchema nameFieldSpec;

    private static WireSchema regionFieldSpec;

    private static WireSchema countryFieldSpec;

    private static WireSchema cityFieldSpec;

    private static WireSchema postalFieldSpec;

    public static final WireSchema coordinateFieldSpec;

    private static WireSchema altitudeFieldSpec;

    public static final WireSchema bearingFieldSpec;

    private static WireSchema pitchFieldSpec;

    private static WireSchema headingFieldSpec;

    private static WireSchema scaleFieldSpec;

    private static WireSchema viewportFieldSpec;

    private static WireSchema extentFieldSpec;

    static {
        nameFieldSpec = new WireSchema();

        regionFieldSpec = new WireSchema();

        countryFieldSpec = new WireSchema();

        cityFieldSpec = new WireSchema();

        postalFieldSpec = new WireSchema();

        coordinateFieldSpec = new WireSchema();

        altitudeFieldSpec = new WireSchema();

        bearingFieldSpec = new WireSchema();

        pitchFieldSpec = new WireSchema();

        headingFieldSpec = new WireSchema();

        scaleFieldSpec = new WireSchema();

        viewportFieldSpec = new WireSchema();

        extentFieldSpec = new WireSchema();
        // Each entry: field type code, tag number, default value or nested schema.
        nameFieldSpec
                .a(292, 1, null)
                .a(292, 2, null)
                .a(539, 3, ResponseSchema.responseFields)
                .a(548, 4, null)
                .a(531, 5, null);
        regionFieldSpec
                .a(1050, 1, countryFieldSpec);
        countryFieldSpec
                .a(292, 11, null)
                .a(1051, 12, ViewportSchema.layerFields)
                .a(1051, 13, TileSchema.tileLimits);
        cityFieldSpec
                .a(539, 1, ImageryFieldSpecs.tileSetFieldSpec);
        postalFieldSpec
                .a(1051, 1, TileSchema.tileFields);
        // Tag 1 defaults to 128L. altitudeFieldSpec is nested at tag 2 with type code 1050, and
        // its tags 21 and 22 sit clear of 1–4 here, just as countryFieldSpec's 11–13 sit clear of
        // regionFieldSpec's tag 1.
        coordinateFieldSpec
                .a(533, 1, 128L)
                .a(1050, 2, altitudeFieldSpec)
                .a(1051, 3, DirectionsDescriptors.optionDescriptor)
                .a(539, 4, ImageDescriptors.imageDescriptor);
        altitudeFieldSpec
                .a(292, 21, null)
                .a(1051, 22, TileSchema.tileLimits);
        bearingFieldSpec
                .a(283, 1, regionFieldSpec)
                .a(1051, 2, DirectionsDescriptors.entryDescriptor);
        // Tags jump from 5 to 40. Tags 4 and 40 default to GeoCoordinate.enabled, while 43 and 44
        // default to GeoCoordinate.disabled.
        pitchFieldSpec
                .a(292, 1, null)
                .a(292, 2, null)
                .a(539, 3, ImageDescriptors.imageDescriptor)
                .a(536, 4, GeoCoordinate.enabled)
                .a(539, 5, SatelliteDescriptors.satelliteDescriptor)
                .a(536, 40, GeoCoordinate.enabled)
                .a(1045, 41, null)
                .a(539, 42, StyleSchema.fields)
                .a(536, 43, GeoCoordinate.disabled)
                .a(536, 44, GeoCoordinate.disabled);
        headingFieldSpec
                .a(539, 1, nameFieldSpec);
        scaleFieldSpec
                .a(548, 1, "")
                .a(533, 2, 0L)
                .a(548, 3, null)
                .a(539, 4, ImageryFieldSpecs.tileSetFieldSpec)
                .a(1045, 5, null)
                .a(536, 6, GeoCoordinate.enabled)
                .a(534, 7, null);
        // extentFieldSpec, nested at tag 8, uses tags 9–11, which are the numbers this spec skips
        // before 12, so together they hold tags 1 to 12 once each.
        viewportFieldSpec
                .a(286, 1, null)
                .a(533, 2, null)
                .a(548, 3, null)
                .a(548, 4, null)
                .a(1051, 5, PlaceDescriptors.endDescriptor)
                .a(1051, 6, PlaceDescriptors.startDescriptor)
                .a(1051, 7, TileSchema.tileFields)
                .a(1050, 8, extentFieldSpec)
                .a(534, 12, null);
        extentFieldSpec
                .a(277, 9, null)
                .a(291, 10, null)
                .a(547, 11, null);
    }
}
