/*
 * Holds the per-tile flag from field 19 of server parameter messages; the constructor applies the
 * first message through the same update method that later messages use.
 */
package com.google.android.m4b.maps.ch;

import com.google.android.m4b.maps.z.i;

public final class b_2
{
    // stays enabled only as long as every update enables it
    private volatile boolean a = true;

    public b_2(com.google.android.m4b.maps.ar.a server)
    {
        a(server);
    }

    public final void a(com.google.android.m4b.maps.ar.a server)
    {
        // Example: messages with true, then false, then true leave a false, because AND can never
        // set it back.
        a = a && server.b(19);
    }

    @Override
    public final String toString()
    {
        return i.a(this).a("isPertileEnabled", a).toString();
    }

    public final boolean a()
    {
        return a;
    }

}
