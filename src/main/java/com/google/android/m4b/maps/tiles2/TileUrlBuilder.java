/*
 * Builds a tile request URL by filling a GeoCoordinate message with viewport, zoom and map-type or
 * style fields. The message is then serialized, encoded and appended to the host as the bpb
 * parameter. buildUrl and buildUrlWithStyle both start from ProtoMessageCodec.copyOf(baseBox) and
 * share addViewportParams and appendBpbParam. The styled variant writes a style entry where
 * buildUrl calls addMapTypeParams. Serialization or copy failures surface as
 * IllegalStateException.
 */
package com.google.android.m4b.maps.tiles2;

import android.graphics.Point;

import com.google.android.m4b.maps.proto.GeoCoordinate;
import com.google.android.m4b.maps.proto.ProtoMessageCodec;
import com.google.android.m4b.maps.cl.LayoutTree;
import com.google.android.m4b.maps.cl.MarkerTree;
import com.google.android.m4b.maps.cl.PathTree;
import com.google.android.m4b.maps.cl.SizeTree;
import com.google.android.m4b.maps.schemas.RouteTables;
import com.google.android.m4b.maps.core.MapStyle;
import com.google.android.m4b.maps.encoding.ByteEncoding;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.util.Checks;

import java.io.IOException;

/**
 * A class to build tile urls from metadata and a {@link MapViewport}.
 */
public final class TileUrlBuilder {
    /**
     * The message bytes are encoded with ByteEncoding's default encoder and appended directly
     * after url. Any '?' or '&' in front of bpb= must therefore already be at the end of url.
     */
    private static String appendBpbParam(GeoCoordinate basebox, String url) {
        try {
            String encoded = String.valueOf(ByteEncoding.getDefault().encode(
                    basebox.toByteArray()));
            // The 4 covers "bpb=". String.valueOf(url) counts a null url as "null", which is also
            // what append writes, so the capacity still matches.
            int capacity = encoded.length() + (String.valueOf(url).length() + 4);
            return new StringBuilder(capacity).append(url).append("bpb=").append(encoded).toString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds an entry to field 2 of vf, so each call is kept.
     */
    private static void addZoomParams(GeoCoordinate vf, int minZoom) {
        // Field 1 holds the minimum zoom and field 3 a fixed value.
        GeoCoordinate zf = new GeoCoordinate(LayoutTree.root);
        zf.putInt(1, minZoom);
        zf.putInt(3, 999999);
        vf.addMessage(2, zf);
    }

    private static void addViewportParams(GeoCoordinate baseBox, MapViewport viewport, int tilePixelSize) {
        // The fractional zoom is truncated, so camera zoom 13.7 is sent as 13.
        int zoom = (int) viewport.cameraPosition.zoom;

        GeoCoordinate vf = new GeoCoordinate(MarkerTree.root);
        GeoCoordinate vif = new GeoCoordinate(MarkerTree.anchors);
        vif.putInt(2, zoom);

        GeoCoordinate tileCounts = new GeoCoordinate(MarkerTree.bounds);
        // For buildUrl, tilePixelSize is 1, so width 1080 at scale 2 gives min(ceil(1080 / 2),
        // floor(2048 / 2)) = 540.
        tileCounts.putInt(1, clampTileCount(viewport.width / tilePixelSize, viewport.scale / tilePixelSize));
        tileCounts.putInt(2, clampTileCount(viewport.height / tilePixelSize, viewport.scale / tilePixelSize));
        vif.addMessage(1, tileCounts);

        GeoCoordinate eagerness = new GeoCoordinate(RouteTables.TABLE);
        LatLng viewCenter;
        // With symmetric padding the padded center is the screen center, so the target is used
        // directly. Otherwise the screen middle is unprojected, because the camera target sits at
        // the padded center instead.
        if (viewport.paddingLeft == viewport.paddingRight && viewport.paddingTop == viewport.paddingBottom) {
            viewCenter = viewport.cameraPosition.target;
        } else {
            Point centerScreenPosition = new Point(viewport.width / 2, viewport.height / 2);
            viewCenter = viewport.pointToLatLng(centerScreenPosition);
        }
        // Degrees are rounded to units of 1e-7. Longitude 180 becomes 1,800,000,000, which still
        // fits in an int.
        eagerness.putInt(1, toE7(viewCenter.latitude));
        eagerness.putInt(2, toE7(viewCenter.longitude));
        vif.addMessage(3, eagerness);

        vf.addMessage(4, vif);
        // setMessage rather than addMessage, so only one viewport entry is sent.
        baseBox.setMessage(1, vf);
    }

    private static void addMapTypeParams(GeoCoordinate vf, int mapType) {
        // A map type of 0 is rejected before anything is written.
        Checks.checkArgument(mapType != 0, "Shouldn't fetch for MAP_TYPE_NONE");

        // An existing field-3 message is reused, so cases 3 and 4 add field 12 without dropping
        // what baseBox already held there.
        GeoCoordinate smf = vf.getMessage(3);
        if (smf == null) {
            smf = new GeoCoordinate(SizeTree.root);
        }

        GeoCoordinate ef;
        switch (mapType) {
            // Unknown map types fall through to the same handling as 1.
            default:
            case 1:
                addZoomParams(vf, 0);
                break;
            case 2:
                addZoomParams(vf, 1);
                break;
            // Two zoom entries are added here, in the order 4 then 0, because addZoomParams
            // appends.
            case 3:
                addZoomParams(vf, 4);
                addZoomParams(vf, 0);
                ef = new GeoCoordinate(PathTree.root);
                ef.putInt(1, 5);
                smf.setMessage(12, ef);
                vf.setMessage(3, smf);
                break;
            case 4:
                addZoomParams(vf, 1);
                addZoomParams(vf, 0);
                ef = new GeoCoordinate(PathTree.root);
                ef.putInt(1, 4);
                smf.setMessage(12, ef);
                vf.setMessage(3, smf);
                break;
        }
    }

    /**
     * The result is the smaller of the scaled count and a cap of 2048 scaled the same way. With
     * actualCount 4 and density 2 / 256, this gives min(512, 262144) = 512.
     */
    private static int clampTileCount(int actualCount, double pixelDensity) {
        int maxCount1 = (int) Math.ceil(((double) actualCount) / pixelDensity);
        int maxCount2 = (int) Math.floor(2048.0 / pixelDensity);
        return Math.min(maxCount1, maxCount2);
    }

    /**
     * Builds a style-tile url from a viewport and a map style.
     *
     * @return the built style-tile url
     */
    public static String buildUrlWithStyle(GeoCoordinate baseBox, MapViewport viewport,
            int mapType, MapStyle style, String host, int tileSize) {
        try {
            GeoCoordinate templateBox = ProtoMessageCodec.copyOf(baseBox);
            // Expects baseBox to already hold a message in field 5. Only scale is cast to float
            // before the division, so the division is done in float.
            templateBox.getMessage(5).putFloat(5, (float) viewport.scale / tileSize);

            addViewportParams(templateBox, viewport, tileSize);

            // With a style, mapType is ignored. Field 3 is replaced by a new message carrying the
            // style string, and a minimum-zoom-0 entry is added.
            if (style != null) {
                String styleString = style.toStyleString();
                addZoomParams(templateBox, 0);
                GeoCoordinate ef = new GeoCoordinate(PathTree.root);
                ef.putInt(1, 68);
                GeoCoordinate efvp = new GeoCoordinate(PathTree.leaves);
                efvp.putString(1, "set");
                efvp.putString(2, styleString);
                ef.setMessage(2, efvp);

                GeoCoordinate smf = new GeoCoordinate(SizeTree.root);
                smf.setMessage(12, ef);
                templateBox.setMessage(3, smf);
            } else {
                addMapTypeParams(templateBox, mapType);
            }

            // host is used as the URL prefix, so it must end where bpb= may follow.
            return appendBpbParam(templateBox, host);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds a tile url from a viewport.
     *
     * @return the built tile url
     */
    public static String buildUrl(GeoCoordinate baseBox, MapViewport viewport, int mapType, String url) {
        try {
            GeoCoordinate templateBox = ProtoMessageCodec.copyOf(baseBox);

            templateBox.putFlag(5, 0);
            // These two fields are written before the viewport and map-type data.
            templateBox.putInt(4, 5);

            // Passing 1 makes clampTileCount use the raw width and height with scale as the
            // density.
            addViewportParams(templateBox, viewport, 1);

            addMapTypeParams(templateBox, mapType);
            return appendBpbParam(templateBox, url);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int toE7(double latOrLng) {
        return (int) Math.round(latOrLng * 1E7D);
    }
}
