/*
 * Keeps two URL strings, fields 4 and 7 of a server message, captured when constructed and shown
 * only through toString.
 */
package com.google.android.m4b.maps.ch;

import com.google.android.m4b.maps.z.i;

public final class f_2
{
    private final String a;

    private final String b;

    public f_2(com.google.android.m4b.maps.ar.a earthUrls)
    {
        a = earthUrls.h(4);

        b = earthUrls.h(7);
    }

    @Override
    public final String toString()
    {
        return i.a(this).a("earthRocktreeUrl", a)
                .a("satelliteUrlPattern", b).toString();
    }

}
