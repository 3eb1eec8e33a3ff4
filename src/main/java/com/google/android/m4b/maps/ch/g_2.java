package com.google.android.m4b.maps.ch;

import com.google.android.m4b.maps.z.i;

import java.util.concurrent.TimeUnit;

public final class g_2
{
    // pertile duration in minutes
    private final int a;

    // disk cache server schema version
    private final int b;

    // whether offline border tiles are used
    private final boolean c;

    // paint request base URL
    private final String e;

    // whether Mirth is used
    private final boolean d;

    /**
     * The field numbers are not contiguous: 4, 7, 8, 17 and 19. In the code shown, d is read only
     * by toString().
     */
    public g_2(com.google.android.m4b.maps.ar.a tileSettings)
    {
        this.a = tileSettings.d(4);

        this.b = tileSettings.d(7);

        this.c = tileSettings.b(8);

        this.e = tileSettings.h(17);

        this.d = tileSettings.b(19);

    }

    public final long a()
    {
        // Converts the stored minutes to milliseconds; for example, 15 minutes gives 900000.
        return TimeUnit.MINUTES.toMillis(a);
    }

    public final int b()
    {
        return b;
    }

    public final boolean c()
    {
        return c;
    }

    public final String d()
    {
        return e;
    }

    @Override
    public final String toString()
    {

        return i.a(this).a("pertileDuration", a)
                .a("diskCacheServerSchemaVersion", b)
                .a("offlineBorderTiles", c).a("useMirth", d)
                .a("paintRequestBaseUrl", e).toString();
    }
}
