/*
 * Constructs one WireSchema per static field first and then adds entries to many of them, so a
 * spec may name another as its nested schema before that one's own entries are added. Only
 * sharedFieldSpec is public; the private specs link to each other, to SimpleFieldSpecs.fieldSpec
 * and ImageryFieldSpecs.routeSummaryFieldSpec, and to schemas held by flag and schema classes.
 * Reading those classes' static fields runs their static initializers first, unless one is already
 * in progress. A linked schema is passed by reference, so a spec nested from several places is one
 * shared object.
 */
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.flags.ClientFlags;
import com.google.android.m4b.maps.flags.ExtraDefs;
import com.google.android.m4b.maps.flags.GservicesFlags;
import com.google.android.m4b.maps.flags.SyncFlags;
import com.google.android.m4b.maps.schema.SchemaDefaults;
import com.google.android.m4b.maps.wire.GeoCoordinate;
import com.google.android.m4b.maps.wire.WireSchema;

public final class MapFieldSpecs {
    private static WireSchema rootFieldSpec;

    private static WireSchema baseFieldSpec;

    private static WireSchema routeFieldSpec;

    private static WireSchema tripFieldSpec;

    private static WireSchema stepFieldSpec;

    private static WireSchema waypointFieldSpec;

    private static WireSchema transitFieldSpec;

    private static WireSchema venueFieldSpec;
    private static WireSchema placeFieldSpec;

    private static WireSchema tileFieldSpec;
    private static WireSchema layerFieldSpec;

    private static WireSchema markerFieldSpec;
    private static WireSchema overlayFieldSpec;

    private static WireSchema zoomFieldSpec;
    private static WireSchema labelFieldSpec;
    private static WireSchema iconFieldSpec;

    private static WireSchema bubbleFieldSpec;
    private static WireSchema pinFieldSpec;
    private static WireSchema panelFieldSpec;
    private static WireSchema cardFieldSpec;
    private static WireSchema badgeFieldSpec;

    private static WireSchema ribbonFieldSpec;
    private static WireSchema bannerFieldSpec;

    private static WireSchema sheetFieldSpec;
    private static WireSchema frameFieldSpec;
    private static WireSchema cellFieldSpec;

    private static WireSchema gridFieldSpec;
    private static WireSchema rowFieldSpec;
    private static WireSchema columnFieldSpec;
    private static WireSchema headerFieldSpec;
    private static WireSchema footerFieldSpec;
    private static WireSchema sidebarFieldSpec;

    private static WireSchema toolbarFieldSpec;
    private static WireSchema menuFieldSpec;

    private static WireSchema dialogFieldSpec;
    private static WireSchema popupFieldSpec;

    private static WireSchema tooltipFieldSpec;
    private static WireSchema hintFieldSpec;
    private static WireSchema noticeFieldSpec;

    private static WireSchema photoFieldSpec;
    private static WireSchema videoFieldSpec;
    private static WireSchema audioFieldSpec;

    private static WireSchema mediaFieldSpec;
    private static WireSchema linkFieldSpec;
    private static WireSchema tagFieldSpec;
    private static WireSchema noteFieldSpec;
    private static WireSchema ratingFieldSpec;
    private static WireSchema reviewFieldSpec;

    private static WireSchema priceFieldSpec;
    private static WireSchema hoursFieldSpec;
    private static WireSchema addressFieldSpec;
    /**
     * The only spec visible outside this class; it nests none of the private specs below, so none
     * of them can be reached through it.
     */
    public static final WireSchema sharedFieldSpec;

    private static WireSchema phoneFieldSpec;
    private static WireSchema emailFieldSpec;
    private static WireSchema websiteFieldSpec;

    private static WireSchema socialFieldSpec;
    private static WireSchema shareFieldSpec;

    private static WireSchema saveFieldSpec;
    private static WireSchema loadFieldSpec;
    private static WireSchema syncFieldSpec;
    private static WireSchema cacheFieldSpec;
    private static WireSchema queueFieldSpec;

    private static WireSchema retryFieldSpec;
    private static WireSchema timeoutFieldSpec;
    private static WireSchema deadlineFieldSpec;

    private static WireSchema quotaFieldSpec;
    private static WireSchema limitFieldSpec;
    private static WireSchema rateFieldSpec;

    private static WireSchema batchFieldSpec;
    private static WireSchema streamFieldSpec;
    private static WireSchema pageFieldSpec;
    private static WireSchema cursorFieldSpec;
    private static WireSchema resultFieldSpec;

    static {
        // Every schema must exist before any entries are added, because the chains below pass, for
        // example, labelFieldSpec into zoomFieldSpec and panelFieldSpec into pinFieldSpec before
        // those two get their own entries; passing a field not yet assigned would hand over null
        // instead.
        rootFieldSpec = new WireSchema();
        baseFieldSpec = new WireSchema();
        routeFieldSpec = new WireSchema();
        tripFieldSpec = new WireSchema();
        stepFieldSpec = new WireSchema();
        waypointFieldSpec = new WireSchema();
        transitFieldSpec = new WireSchema();
        venueFieldSpec = new WireSchema();
        placeFieldSpec = new WireSchema();
        tileFieldSpec = new WireSchema();
        layerFieldSpec = new WireSchema();
        markerFieldSpec = new WireSchema();
        overlayFieldSpec = new WireSchema();
        zoomFieldSpec = new WireSchema();
        labelFieldSpec = new WireSchema();
        iconFieldSpec = new WireSchema();
        bubbleFieldSpec = new WireSchema();
        pinFieldSpec = new WireSchema();
        panelFieldSpec = new WireSchema();
        cardFieldSpec = new WireSchema();
        badgeFieldSpec = new WireSchema();
        ribbonFieldSpec = new WireSchema();
        bannerFieldSpec = new WireSchema();
        sheetFieldSpec = new WireSchema();
        frameFieldSpec = new WireSchema();
        cellFieldSpec = new WireSchema();
        gridFieldSpec = new WireSchema();
        rowFieldSpec = new WireSchema();
        columnFieldSpec = new WireSchema();
        headerFieldSpec = new WireSchema();
        footerFieldSpec = new WireSchema();
        sidebarFieldSpec = new WireSchema();
        toolbarFieldSpec = new WireSchema();
        menuFieldSpec = new WireSchema();
        dialogFieldSpec = new WireSchema();
        popupFieldSpec = new WireSchema();
        tooltipFieldSpec = new WireSchema();
        hintFieldSpec = new WireSchema();
        noticeFieldSpec = new WireSchema();
        photoFieldSpec = new WireSchema();
        videoFieldSpec = new WireSchema();
        audioFieldSpec = new WireSchema();
        mediaFieldSpec = new WireSchema();
        linkFieldSpec = new WireSchema();
        tagFieldSpec = new WireSchema();
        noteFieldSpec = new WireSchema();
        ratingFieldSpec = new WireSchema();
        reviewFieldSpec = new WireSchema();
        priceFieldSpec = new WireSchema();
        hoursFieldSpec = new WireSchema();
        addressFieldSpec = new WireSchema();
        sharedFieldSpec = new WireSchema();
        phoneFieldSpec = new WireSchema();
        emailFieldSpec = new WireSchema();
        websiteFieldSpec = new WireSchema();
        socialFieldSpec = new WireSchema();
        shareFieldSpec = new WireSchema();
        saveFieldSpec = new WireSchema();
        loadFieldSpec = new WireSchema();
        syncFieldSpec = new WireSchema();
        cacheFieldSpec = new WireSchema();
        queueFieldSpec = new WireSchema();
        retryFieldSpec = new WireSchema();
        timeoutFieldSpec = new WireSchema();
        deadlineFieldSpec = new WireSchema();
        quotaFieldSpec = new WireSchema();
        limitFieldSpec = new WireSchema();
        rateFieldSpec = new WireSchema();
        batchFieldSpec = new WireSchema();
        streamFieldSpec = new WireSchema();
        pageFieldSpec = new WireSchema();
        cursorFieldSpec = new WireSchema();
        resultFieldSpec = new WireSchema();
        // Each entry: field type code, tag number, default value or nested schema.
        baseFieldSpec
                .a(286, 1, null)
                .a(536, 2, null)
                .a(533, 3, null);
        routeFieldSpec
                .a(283, 1, baseFieldSpec)
                .a(536, 5, null)
                .a(536, 6, null)
                .a(536, 7, null)
                .a(536, 9, null);
        // Reading ImageryFieldSpecs.routeSummaryFieldSpec and the GservicesFlags, SchemaDefaults
        // and LabelSchema fields here runs those classes' static initializers first if they have
        // not yet run. Tag 6 is not used, tag 7 defaults to -1L, and tags 4, 8 and 10 default to
        // GeoCoordinate.enabled.
        tripFieldSpec
                .a(283, 1, ImageryFieldSpecs.routeSummaryFieldSpec)
                .a(533, 2, null)
                .a(548, 3, null)
                .a(536, 4, GeoCoordinate.enabled)
                .a(531, 5, null)
                .a(533, 7, -1L)
                .a(536, 8, GeoCoordinate.enabled)
                .a(539, 9, GservicesFlags.mainFlags)
                .a(536, 10, GeoCoordinate.enabled)
                .a(531, 11, null)
                .a(1051, 12, GservicesFlags.sessionFlags)
                .a(539, 13, SchemaDefaults.defaultSchema)
                .a(529, 14, null)
                .a(529, 15, null)
                .a(529, 16, null)
                .a(539, 17, LabelSchema.fields)
                .a(533, 18, null)
                .a(536, 19, null)
                .a(536, 20, null);
        // Nests routeFieldSpec at tag 3, which in turn nests baseFieldSpec, so steps, routes and
        // waypoints all lead to the same baseFieldSpec instance. Tags 4 and 5 are not used.
        stepFieldSpec
                .a(286, 1, null)
                .a(283, 2, SimpleFieldSpecs.fieldSpec)
                .a(539, 3, routeFieldSpec)
                .a(1051, 6, GservicesFlags.retryFlags)
                .a(536, 7, null);
        waypointFieldSpec
                .a(283, 1, baseFieldSpec)
                .a(536, 2, null)
                .a(533, 3, null);
        // transitFieldSpec, tileFieldSpec, markerFieldSpec and sidebarFieldSpec have identical
        // entries, but each is a separate object.
        transitFieldSpec
                .a(286, 1, null)
                .a(283, 2, SimpleFieldSpecs.fieldSpec);
        venueFieldSpec
                .a(547, 1, null)
                .a(548, 2, null)
                .a(533, 3, null)
                .a(533, 4, null);
        // Uses only tag 4, nesting venueFieldSpec, whose own tags are 1–4.
        placeFieldSpec
                .a(539, 4, venueFieldSpec);
        tileFieldSpec
                .a(286, 1, null)
                .a(283, 2, SimpleFieldSpecs.fieldSpec);
        // Nine entries at tags 1–9, each with type code 1043 or 1060 and no default or nested
        // schema.
        layerFieldSpec
                .a(1043, 1, null)
                .a(1060, 2, null)
                .a(1060, 3, null)
                .a(1043, 4, null)
                .a(1043, 5, null)
                .a(1043, 6, null)
                .a(1043, 7, null)
                .a(1043, 8, null)
                .a(1060, 9, null);
        markerFieldSpec
                .a(286, 1, null)
                .a(283, 2, SimpleFieldSpecs.fieldSpec);
        overlayFieldSpec
                .a(277, 1, null);
        // Nests labelFieldSpec at tag 3 with type code 1050; the nested spec's tags 4, 5, 6 and 12
        // do not overlap tags 1–3 here. The same holds for every 1050 entry below: pin/panel,
        // card/badge, ribbon/banner, frame/cell and dialog/popup.
        zoomFieldSpec
                .a(286, 1, null)
                .a(283, 2, SimpleFieldSpecs.fieldSpec)
                .a(1050, 3, labelFieldSpec);
        // Tags 7 to 11 are not used; tag 12 has type code 280, which bannerFieldSpec also uses at
        // tag 8.
        labelFieldSpec
                .a(275, 4, null)
                .a(292, 5, null)
                .a(548, 6, null)
                .a(280, 12, null);
        // Shared by three specs, panelFieldSpec at tag 4, badgeFieldSpec at tag 2 and
        // bannerFieldSpec at tag 9, all holding this same instance.
        iconFieldSpec
                .a(542, 1, null)
                .a(531, 2, null);
        // panelFieldSpec is passed in before its entries are added just below, which works only
        // because it was constructed above.
        pinFieldSpec
                .a(286, 1, null)
                .a(283, 2, SimpleFieldSpecs.fieldSpec)
                .a(1050, 3, panelFieldSpec);
        panelFieldSpec
                .a(283, 4, iconFieldSpec)
                .a(548, 5, null);
        cardFieldSpec
                .a(1050, 1, badgeFieldSpec);
        badgeFieldSpec
                .a(283, 2, iconFieldSpec)
                .a(533, 3, null);
        ribbonFieldSpec
                .a(286, 1, null)
                .a(283, 2, SimpleFieldSpecs.fieldSpec)
                .a(1050, 3, bannerFieldSpec);
        // Tags 4 to 9 continue after ribbonFieldSpec's 1–3. Tags 5 and 6 share type code 548, and
        // tag 9 nests iconFieldSpec with 1051 rather than the 283 that panelFieldSpec and
        // badgeFieldSpec use for it.
        bannerFieldSpec
                .a(531, 4, null)
                .a(548, 5, null)
                .a(548, 6, null)
                .a(286, 7, null)
                .a(280, 8, null)
                .a(1051, 9, iconFieldSpec);
        sheetFieldSpec
                .a(533, 1, null);
        frameFieldSpec
                .a(286, 1, null)
                .a(283, 2, SimpleFieldSpecs.fieldSpec)
                .a(1050, 3, cellFieldSpec);
        // Tags 4–7 follow frameFieldSpec's 1–3, and tag 7 links GservicesFlags.overlayFlags, the
        // only flags schema in the frame/cell pair.
        cellFieldSpec
                .a(531, 4, null)
                .a(548, 5, null)
                .a(548, 6, null)
                .a(539, 7, GservicesFlags.overlayFlags);
        // gridFieldSpec and columnFieldSpec each hold a single 1051 entry at tag 1, nesting
        // GservicesFlags.routeFlags and GservicesFlags.tileFlags; rowFieldSpec and headerFieldSpec
        // between them have identical entries.
        gridFieldSpec
                .a(1051, 1, GservicesFlags.routeFlags);
        rowFieldSpec
                .a(542, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec);
        columnFieldSpec
                .a(1051, 1, GservicesFlags.tileFlags);
        headerFieldSpec
                .a(542, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec);
        footerFieldSpec
                .a(1043, 1, null)
                .a(1043, 2, null);
        sidebarFieldSpec
                .a(286, 1, null)
                .a(283, 2, SimpleFieldSpecs.fieldSpec);
        toolbarFieldSpec
                .a(275, 1, null)
                .a(277, 2, null)
                .a(277, 3, null)
                .a(531, 4, null);
        // Nests toolbarFieldSpec with type code 1051; unlike the 1050 pairs, the child's tags
        // restart at 1 and overlap this spec's own tag 1.
        menuFieldSpec
                .a(1051, 1, toolbarFieldSpec);
        dialogFieldSpec
                .a(286, 1, null)
                .a(283, 2, SimpleFieldSpecs.fieldSpec)
                .a(1050, 3, popupFieldSpec);
        popupFieldSpec
                .a(547, 4, null);
        tooltipFieldSpec
                .a(539, 1, GservicesFlags.poolFlags);
        hintFieldSpec
                .a(542, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec);
        noticeFieldSpec
                .a(1043, 1, null);
        // photoFieldSpec and audioFieldSpec have identical entries, both nesting
        // GservicesFlags.panelFlags at tag 3, yet they are separate objects.
        photoFieldSpec
                .a(286, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec)
                .a(1051, 3, GservicesFlags.panelFlags);
        // Tag 3 is not used; tags 2 and 4 match sharedFieldSpec's GeoCoordinate.enabled default
        // and its GservicesFlags.timeFlags link.
        videoFieldSpec
                .a(1043, 1, null)
                .a(536, 2, GeoCoordinate.enabled)
                .a(539, 4, GservicesFlags.timeFlags);
        audioFieldSpec
                .a(286, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec)
                .a(1051, 3, GservicesFlags.panelFlags);
        mediaFieldSpec
                .a(1043, 1, null)
                .a(531, 2, null)
                .a(531, 3, null);
        linkFieldSpec
                .a(286, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec)
                .a(531, 3, null);
        tagFieldSpec
                .a(531, 1, null);
        noteFieldSpec
                .a(286, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec);
        ratingFieldSpec
                .a(531, 1, null);
        // Nests GservicesFlags.streamFlags with 539, while hoursFieldSpec below nests the same
        // schema with 1051.
        reviewFieldSpec
                .a(286, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec)
                .a(539, 3, GservicesFlags.streamFlags);
        hoursFieldSpec
                .a(286, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec)
                .a(1051, 3, GservicesFlags.streamFlags);
        // Tags 2 to 5 all nest the same GservicesFlags.mainFlags instance with type code 1051,
        // which tripFieldSpec also nests at tag 9 with 539; tag 6 defaults to
        // GeoCoordinate.enabled.
        addressFieldSpec
                .a(539, 1, GservicesFlags.uploadFlags)
                .a(1051, 2, GservicesFlags.mainFlags)
                .a(1051, 3, GservicesFlags.mainFlags)
                .a(1051, 4, GservicesFlags.mainFlags)
                .a(1051, 5, GservicesFlags.mainFlags)
                .a(536, 6, GeoCoordinate.enabled);
        phoneFieldSpec
                .a(286, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec);
        // Shares GservicesFlags.uploadFlags with addressFieldSpec's tag 1.
        websiteFieldSpec
                .a(286, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec)
                .a(539, 3, GservicesFlags.uploadFlags)
                .a(536, 4, null);
        socialFieldSpec
                .a(539, 1, GservicesFlags.syncGroupFlags);
        shareFieldSpec
                .a(542, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec)
                .a(1051, 3, GservicesFlags.downloadFlags)
                .a(1051, 4, GservicesFlags.reportFlags);
        sharedFieldSpec
                .a(536, 1, GeoCoordinate.enabled)
                .a(536, 2, GeoCoordinate.enabled)
                .a(536, 3, GeoCoordinate.enabled)
                .a(539, 4, GservicesFlags.timeFlags);
        // loadFieldSpec and syncFieldSpec both nest GservicesFlags.cacheFlags, at tags 3 and 1;
        // cacheFieldSpec below holds only the 542 and fieldSpec pair that loadFieldSpec starts
        // with.
        loadFieldSpec
                .a(542, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec)
                .a(539, 3, GservicesFlags.cacheFlags);
        syncFieldSpec
                .a(539, 1, GservicesFlags.cacheFlags);
        cacheFieldSpec
                .a(542, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec);
        // From here to the end, the specs alternate between a single tag-1 link to an outside
        // schema and a three-entry form: a 286 tag, the shared SimpleFieldSpecs.fieldSpec at tag
        // 2, and an outside schema at tag 3. The twelve outside schemas are all different.
        queueFieldSpec
                .a(539, 1, ExtraDefs.publicSchemaA);
        retryFieldSpec
                .a(286, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec)
                .a(539, 3, ExtraDefs.publicSchemaB);
        timeoutFieldSpec
                .a(539, 1, GservicesFlags.fetchFlags);
        deadlineFieldSpec
                .a(286, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec)
                .a(539, 3, GservicesFlags.fetchGroupFlags);
        // quotaFieldSpec and limitFieldSpec are the only specs here that link SyncFlags schemas.
        quotaFieldSpec
                .a(539, 1, SyncFlags.contactFlags);
        limitFieldSpec
                .a(286, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec)
                .a(539, 3, SyncFlags.contactGroupFlags);
        // rateFieldSpec through resultFieldSpec link only ClientFlags schemas, six distinct ones.
        rateFieldSpec
                .a(539, 1, ClientFlags.indexFlags);
        batchFieldSpec
                .a(286, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec)
                .a(539, 3, ClientFlags.indexLimitFlags);
        streamFieldSpec
                .a(539, 1, ClientFlags.indexGroupFlags);
        pageFieldSpec
                .a(286, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec)
                .a(539, 3, ClientFlags.indexTimingFlags);
        cursorFieldSpec
                .a(539, 1, ClientFlags.labelFlags);
        resultFieldSpec
                .a(286, 1, null)
                .a(539, 2, SimpleFieldSpecs.fieldSpec)
                .a(539, 3, ClientFlags.labelLimitFlags);
    }
}
