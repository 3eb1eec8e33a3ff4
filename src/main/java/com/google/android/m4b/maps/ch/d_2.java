/*
 * Holds one cache setting, field 6 of a cache configuration message, stored as a count of days.
 */
package com.google.android.m4b.maps.ch;

import com.google.android.m4b.maps.z.i;

import java.util.concurrent.TimeUnit;

public final class d_2
{
    // days without prefetch after which the cache is wiped
    private final int a;

    public d_2(com.google.android.m4b.maps.ar.a cacheConfig)
    {
        a = cacheConfig.d(6);
    }

    public final long a()
    {
        // Converts days to milliseconds; for example, 2 days gives 172800000.
        return TimeUnit.DAYS.toMillis(a);
    }

    @Override
    public final String toString()
    {
        return i.a(this)
                .a("timeWithoutPrefetchToWipeCache", a).toString();
    }

}
