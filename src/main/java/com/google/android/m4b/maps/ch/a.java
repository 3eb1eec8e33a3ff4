/*
 * Reads two boolean flags, fields 1 and 2, from one server parameter message when constructed,
 * then exposes them unchanged through a() and b() and labels both in toString.
 */
package com.google.android.m4b.maps.ch;

import com.google.android.m4b.maps.z.i;

public final class a
{
    // whether this client is no longer supported
    private final boolean a;

    // whether CSI reporting is enabled
    private final boolean b;

    public a(com.google.android.m4b.maps.ar.a flagsF)
    {
        this.a = flagsF.b(1);

        this.b = flagsF.b(2);
    }

    public final boolean a()
    {
        return a;
    }

    public final boolean b()
    {
        return b;
    }

    @Override
    public final String toString()
    {
        return i.a(this).a("isNoLongerSupported", a)
                .a("isCsiReportingEnabled", b).toString();
    }

}
