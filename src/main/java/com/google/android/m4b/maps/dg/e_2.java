/*
 * Builds three more b_2 schemas: c is private and nested by a, while a and b draw on c_2.a_4,
 * c_2.g and c_2.w, which c_2 fills first.
 */
package com.google.android.m4b.maps.dg;

import com.google.android.m4b.maps.ar.b_2;

public final class e_2 {
    private static b_2 c = new b_2();
    public static final b_2 a = new b_2();
    public static final b_2 b = new b_2();

    static {
        // Entry 9 takes the Long -1, the only negative value in these tables.
        c.a(539, 1, c_2.a_4).a(542, 2, null)
                .a(531, 3, null).a(530, 4, null).a(530, 5, null)
                .a(529, 6, null).a(530, 7, null).a(533, 8, null)
                .a(533, 9, Long.valueOf(-1L)).a(536, 10, null).a(536, 11, null)
                .a(548, 12, null).a(533, 13, null).a(536, 14, null);
        a.a(1051, 1, c).a(548, 2, null)
                .a(533, 3, null).a(1043, 4, null).a(533, 5, null)
                .a(1051, 6, c_2.g).a(533, 7, null);
        b.a(539, 1, c_2.w).a(536, 2, null)
                .a(536, 3, null).a(536, 4, null);
    }
}
