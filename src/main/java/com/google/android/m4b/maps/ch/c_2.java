/*
 * Copies string fields 1 to 8 of one photo metadata message into final fields when constructed,
 * and toString labels fields 1 to 6 as a product id and five URLs.
 */
package com.google.android.m4b.maps.ch;

import com.google.android.m4b.maps.z.i;

public final class c_2
{

    private final String a;

    private final String b;

    private final String c;

    private final String d;

    private final String e;

    private final String f;

    // fields 7 and 8, not included in toString()
    private final String g;

    private final String h;

    /**
     * Each h call reads one string field by its number; the object keeps no reference to geoPhoto
     * afterwards, so later changes to that message are not seen here.
     */
    public c_2(com.google.android.m4b.maps.ar.a geoPhoto)
    {
        this.a = geoPhoto.h(1);

        this.b = geoPhoto.h(2);

        this.c = geoPhoto.h(3);

        this.d = geoPhoto.h(4);

        this.e = geoPhoto.h(5);

        this.f = geoPhoto.h(6);

        this.g = geoPhoto.h(7);

        this.h = geoPhoto.h(8);

    }

    @Override
    public final String toString()
    {
        return i.a(this).a("productId", a)
                .a("geoPhotoMetadataServiceUrl", b)
                .a("geoPhotoMetadataSingleImageUrl", c)
                .a("geoPhotoMetadataAreaConnectivityUrl", d)
                .a("alleycatUrl", e)
                .a("fifeUrl", f)
                .toString();
    }

}
