/*
 * Defines a table of shared b_2 schema objects as static fields and fills each one in a single
 * static initializer by chaining calls to a(int, int, Object). Each call takes two integer codes
 * and a third argument that is null, a Long, a constant from class a, or another b_2 from this
 * class, so schemas nest inside one another. Some public schemas, such as a_4, g and w, are read
 * by d_2 and e_2. Private ones such as y, D and E are used here only as nested parts of other
 * schemas.
 */
package com.google.android.m4b.maps.dg;

import com.google.android.m4b.maps.ar.a;
import com.google.android.m4b.maps.ar.b_2;

public final class c_2 {
    /**
     * Nested by b and v here and by schemas in d_2 and e_2, so any entry added to it appears in
     * all of them.
     */
    public static final b_2 a_4 = new b_2();
    /**
     * Private and used only as the nested schema of b's entry 17.
     */
    private static b_2 y = new b_2();
    public static final b_2 b = new b_2();
    public static final b_2 c = new b_2();
    public static final b_2 d = new b_2();
    public static final b_2 e = new b_2();
    /**
     * Nested by both d and e, so its single entry is shared by the two.
     */
    public static final b_2 f = new b_2();
    private static b_2 z = new b_2();
    private static b_2 A = new b_2();
    private static b_2 B = new b_2();
    public static final b_2 g = new b_2();
    public static final b_2 h = new b_2();
    private static b_2 C = new b_2();
    public static final b_2 i = new b_2();
    public static final b_2 j = new b_2();
    public static final b_2 k = new b_2();
    public static final b_2 l = new b_2();
    public static final b_2 m = new b_2();
    private static b_2 D = new b_2();
    private static b_2 E = new b_2();
    public static final b_2 n = new b_2();
    private static b_2 F = new b_2();
    public static final b_2 o = new b_2();
    private static b_2 G = new b_2();
    public static final b_2 p = new b_2();
    public static final b_2 q = new b_2();
    public static final b_2 r = new b_2();
    public static final b_2 s = new b_2();
    public static final b_2 t = new b_2();
    private static b_2 H = new b_2();
    public static final b_2 u = new b_2();
    public static final b_2 v = new b_2();
    private static b_2 I = new b_2();
    public static final b_2 w = new b_2();
    public static final b_2 x = new b_2();
    private static b_2 J = new b_2();
    private static b_2 K = new b_2();
    private static b_2 L = new b_2();
    private static b_2 M = new b_2();
    private static b_2 N = new b_2();

    // All schemas are created above and filled in here, so they can refer to each other.
    static {
        a_4.a(277, 1, null).a(277, 2, null)
                .a(533, 3, null);
        y.a(548, 1, null)
                .a(542, 2, null);
        // b has 24 entries whose second numbers run 1 to 24 in order: entry 1 nests a_4, entry 17
        // nests y, and entries 12 to 16 take constants from class a.
        b.a(539, 1, a_4)
                .a(548, 2, null).a(548, 3, null).a(1060, 4, null).a(533, 5, null)
                .a(548, 6, null).a(548, 7, null).a(548, 8, null).a(531, 9, null)
                .a(548, 10, null).a(548, 11, null).a(536, 12, a.a_4)
                .a(536, 13, a.a_4).a(536, 14, a.b)
                .a(536, 15, a.b).a(536, 16, a.a_4)
                .a(1051, 17, y).a(529, 18, null).a(548, 19, null)
                .a(548, 20, null).a(542, 21, null).a(548, 22, null)
                .a(533, 23, null).a(536, 24, null);
        // c nests the same b object under both entries 2 and 3, so both entries see whatever b
        // holds.
        c.a(536, 1, null).a(539, 2, b).a(539, 3, b)
                .a(536, 4, null).a(536, 5, a.b)
                .a(533, 6, null).a(542, 7, null);
        // d and e get identical entries and both nest f, which is filled two lines below; this
        // works because f was already constructed by its field initializer.
        d.a(531, 1, null).a(539, 2, f);
        e.a(531, 1, null).a(539, 2, f);
        f.a(286, 1, null);
        z.a(547, 1, null)
                .a(548, 2, null).a(533, 3, null).a(533, 4, null);
        A.a(275, 1, null).a(283, 2, z);
        B.a(275, 1, null)
                .a(286, 2, null).a(536, 3, null).a(536, 4, null)
                .a(536, 5, a.a_4).a(536, 6, a.a_4);
        g.a(542, 1, null).a(531, 2, null);
        // h's second numbers are not in ascending order (27 and 28 come before 7) and leave gaps
        // such as 4 and 10 to 12; entries 23, 31 and 32 nest s and q, which are filled further
        // down.
        h.a(283, 1, B).a(548, 2, null).a(548, 3, null).a(533, 5, null)
                .a(533, 6, null).a(548, 27, null).a(533, 28, null).a(531, 7, null)
                .a(533, 8, null).a(1060, 9, null).a(548, 13, null).a(531, 14, null)
                .a(531, 15, null).a(548, 19, null).a(548, 20, null).a(1051, 23, s)
                .a(536, 26, a.a_4).a(536, 29, a.a_4).a(548, 30, null)
                .a(1051, 31, q).a(1051, 32, q).a(548, 33, null);
        C.a(548, 6, null);
        // i holds a single entry, number 7, whose third argument is the Long 0 rather than null.
        i.a(542, 7, Long.valueOf(0));
        j.a(548, 1, null).a(548, 2, null).a(531, 3, null)
                .a(542, 4, null).a(1054, 5, null);
        k.a(533, 1, null).a(531, 2, null).a(531, 3, null)
                .a(531, 4, null).a(548, 5, null).a(533, 6, null)
                .a(531, 7, null).a(531, 8, null).a(531, 9, null)
                .a(531, 10, null).a(542, 11, null).a(542, 12, null)
                .a(535, 13, null).a(535, 14, null).a(533, 15, null)
                .a(535, 16, null).a(535, 17, null).a(533, 18, null)
                .a(533, 19, null).a(548, 20, null).a(548, 21, null)
                .a(542, 22, null).a(542, 23, null).a(542, 24, null)
                .a(533, 25, null).a(548, 26, null).a(548, 27, null);
        // l nests k, whose 27 entries are added just above.
        l.a(1051, 1, k);
        // m mixes Long values into the third argument and nests D under entries 8, 9 and 10 and E
        // under entry 12; D and E are filled after m, which is allowed because only their
        // references are needed here.
        m.a(277, 1, null).a(275, 2, null).a(275, 3, null)
                .a(1054, 4, null).a(1054, 5, null).a(531, 6, null)
                .a(533, 7, Long.valueOf(0)).a(539, 8, D)
                .a(539, 9, D).a(539, 10, D)
                .a(536, 11, a.a_4).a(539, 12, E)
                .a(533, 13, Long.valueOf(300)).a(536, 14, a.a_4)
                .a(531, 15, Long.valueOf(1800000)).a(536, 16, null)
                .a(533, 17, Long.valueOf(200)).a(531, 18, Long.valueOf(259200000));
        // Every D entry carries a Long: 60, 4 and 300000 for entries 1 to 3. Because m nests this
        // one object three times, changing D changes all three of m's entries.
        D.a(533, 1, Long.valueOf(60)).a(533, 2, Long.valueOf(4))
                .a(531, 3, Long.valueOf(300000));
        // Each of E's seven entries carries a Long value.
        E.a(533, 1, Long.valueOf(50)).a(531, 2, Long.valueOf(10000))
                .a(533, 3, Long.valueOf(200)).a(533, 4, Long.valueOf(13))
                .a(533, 5, Long.valueOf(3)).a(531, 6, Long.valueOf(180000))
                .a(533, 7, Long.valueOf(5));
        n.a(531, 5, null);
        F.a(542, 1, null).a(542, 2, null)
                .a(531, 3, null).a(548, 4, null);
        o.a(1051, 1, F);
        G.a(531, 1, null).a(542, 2, null);
        // p nests b under entries 4 and 5 and o, which wraps F, under entry 9.
        p.a(536, 1, a.b)
                .a(536, 2, a.a_4)
                .a(536, 3, a.a_4)
                .a(1051, 4, b).a(1051, 5, b)
                .a(539, 9, o);
        q.a(531, 1, null).a(548, 2, null)
                .a(533, 4, null).a(1043, 5, null);
        r.a(531, 1, null).a(548, 2, null)
                .a(548, 3, null);
        // s nests b under entry 7 and is itself nested by h and t.
        s.a(548, 1, null).a(531, 3, null)
                .a(548, 5, null).a(539, 7, b)
                .a(531, 8, null).a(536, 12, null)
                .a(536, 14, null).a(548, 16, null)
                .a(531, 18, null);
        t.a(1051, 1, s);
        H.a(548, 1, null).a(548, 2, null);
        u.a(533, 1, null);
        // v has 17 entries and nests a_4 under both 16 and 17.
        v.a(536, 1, null).a(531, 2, null).a(531, 3, null)
                .a(533, 4, null).a(533, 5, null).a(533, 6, null)
                .a(533, 7, null).a(533, 8, null).a(533, 9, null)
                .a(548, 10, null).a(548, 11, null).a(548, 12, null)
                .a(548, 13, null).a(548, 14, null).a(548, 15, null)
                .a(539, 16, a_4).a(539, 17, a_4);
        I.a(536, 1, null);
        w.a(286, 1, null).a(533, 2, null);
        x.a(536, 1, null).a(536, 2, a.b);
        J.a(536, 1, null);
        L.a(531, 1, null);
        M.a(542, 1, null).a(533, 2, null);
        // N nests b twice and M once.
        N.a(539, 1, b).a(539, 2, b)
                .a(1051, 3, M);
    }
}
