/*
 * Builds a tree of WireSchema flag definitions in one static initializer. The public schemas
 * rootFlags, publicFlagsB, publicFlagsC and publicFlagsD are roots, and private schemas join them
 * by being passed as the nested schema of a field. Several fields also nest schemas held by
 * ImageryFieldSpecs, ImageDescriptors and TransitDescriptors, so Java initializes those classes
 * first if it has not done so already. Each default is given as a boxed Long, as
 * WireDefaults.defaultBoolean or as a string literal, and fields given null carry neither a
 * default nor a nested schema.
 */
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.wire.WireDefaults;
import com.google.android.m4b.maps.wire.WireSchema;

public final class FlagDefs {
    /**
     * rootFlags nests boolFlags, intervalFlags and timeoutFlags at tags 1, 33 and 49, and those
     * schemas number their own fields upward from 2, 34 and 50. With cacheFlags and stringFlagsK
     * included, no tag in that subtree repeats a rootFlags tag. stringFlagsJ, nested at tag 63
     * with wire type 1051, starts again at 1. publicFlagsC nests this whole tree at its tag 3.
     */
    public static final WireSchema rootFlags = new WireSchema();
    private static WireSchema boolFlags = new WireSchema();
    private static WireSchema intervalFlags = new WireSchema();
    private static WireSchema timeoutFlags = new WireSchema();
    private static WireSchema cacheFlags = new WireSchema();
    private static WireSchema stringFlagsJ = new WireSchema();
    private static WireSchema stringFlagsK = new WireSchema();
    public static final WireSchema publicFlagsB = new WireSchema();
    private static WireSchema groupFlagsL = new WireSchema();
    private static WireSchema groupFlagsM = new WireSchema();
    private static WireSchema groupFlagsN = new WireSchema();
    private static WireSchema groupFlagsO = new WireSchema();
    private static WireSchema groupFlagsP = new WireSchema();
    public static final WireSchema publicFlagsC = new WireSchema();
    private static WireSchema nestedFlagsQ = new WireSchema();
    private static WireSchema nestedFlagsR = new WireSchema();
    private static WireSchema nestedFlagsS = new WireSchema();
    private static WireSchema nestedFlagsT = new WireSchema();
    private static WireSchema nestedFlagsU = new WireSchema();
    private static WireSchema nestedFlagsV = new WireSchema();
    private static WireSchema nestedFlagsW = new WireSchema();
    private static WireSchema nestedFlagsX = new WireSchema();
    private static WireSchema nestedFlagsY = new WireSchema();
    private static WireSchema nestedFlagsZ = new WireSchema();
    public static final WireSchema publicFlagsD = new WireSchema();
    private static WireSchema nestedFlagsA = new WireSchema();
    public static final WireSchema publicFlagsE = new WireSchema();

    static {
        // Each call adds a field: wire type, tag, then a default value or a nested schema.
        rootFlags.addField(282, 1, boolFlags).addField(282, 33, intervalFlags).addField(282, 49, timeoutFlags)
            .addField(1051, 63, stringFlagsJ).addField(538, 58, stringFlagsK);
        // Tags 2 to 17 form one run, with 17 declared right after 3, and 61 is the only tag
        // outside that run. Tag 10 nests ImageryFieldSpecs.originFieldSpec, and publicFlagsB,
        // nestedFlagsW and nestedFlagsA nest the same object.
        boolFlags.addField(536, 2, WireDefaults.defaultBoolean).addField(533, 3, Long.valueOf(0)).addField(533, 17, Long.valueOf(2000))
            .addField(277, 4, null).addField(277, 5, null).addField(533, 6, Long.valueOf(512))
            .addField(533, 7, Long.valueOf(512)).addField(292, 8, null).addField(533, 9, Long.valueOf(4))
            .addField(283, 10, ImageryFieldSpecs.originFieldSpec).addField(548, 11, "")
            .addField(548, 12, "").addField(548, 13, "").addField(277, 14, null)
            .addField(277, 15, null).addField(542, 16, Long.valueOf(1)).addField(542, 61, Long.valueOf(0));
        intervalFlags.addField(533, 34, Long.valueOf(0)).addField(533, 35, Long.valueOf(0)).addField(533, 36, Long.valueOf(0))
            .addField(533, 37, Long.valueOf(0)).addField(542, 38, Long.valueOf(3)).addField(533, 39, Long.valueOf(80000000))
            .addField(533, 40, Long.valueOf(-90000000)).addField(533, 41, Long.valueOf(90000000));
        // cacheFlags is nested at tag 52 with wire type 1050 before its fields are added on the
        // next line. This works because the instance already exists from its field initializer.
        timeoutFlags.addField(533, 50, Long.valueOf(450000)).addField(533, 51, Long.valueOf(500000)).addField(1050, 52, cacheFlags);
        cacheFlags.addField(533, 53, Long.valueOf(0)).addField(292, 54, null).addField(533, 55, Long.valueOf(-2130839438))
            .addField(548, 56, "").addField(548, 57, "").addField(542, 62, Long.valueOf(0));
        stringFlagsJ.addField(548, 1, null).addField(548, 2, null).addField(530, 3, null)
            .addField(548, 4, null).addField(548, 5, null);
        stringFlagsK.addField(547, 59, null).addField(547, 60, null);
        // Follows the same numbering as rootFlags: groupFlagsL, groupFlagsN and groupFlagsP are
        // nested at tags 17, 33 and 53, and each uses tags from 18, 34 and 54 upward. Tag 49 has
        // wire type 536 and no default, while tags 50 and 51 default to
        // WireDefaults.defaultBoolean.
        publicFlagsB.addField(548, 1, null).addField(539, 2, ImageryFieldSpecs.originFieldSpec)
            .addField(533, 63, null).addField(533, 52, Long.valueOf(-1)).addField(538, 17, groupFlagsL)
            .addField(538, 61, groupFlagsM).addField(538, 33, groupFlagsN).addField(538, 53, groupFlagsP).addField(536, 49, null)
            .addField(536, 50, WireDefaults.defaultBoolean).addField(536, 51, WireDefaults.defaultBoolean).addField(533, 58, null)
            .addField(1054, 59, null);
        groupFlagsL.addField(536, 18, WireDefaults.defaultBoolean).addField(536, 56, WireDefaults.defaultBoolean).addField(536, 57, WireDefaults.defaultBoolean);
        // Tag 34 nests ImageDescriptors.imageDescriptor. Tag 37 nests groupFlagsO, whose tags 39
        // and 40 continue this run while its tag 60 lies outside it.
        groupFlagsN.addField(283, 34, ImageDescriptors.imageDescriptor).addField(277, 35, null)
            .addField(277, 36, null).addField(1050, 37, groupFlagsO);
        groupFlagsO.addField(277, 39, null).addField(277, 40, null).addField(542, 60, null);
        groupFlagsP.addField(277, 54, null).addField(277, 55, null).addField(542, 62, Long.valueOf(0));
        // Tag 3 nests the whole rootFlags tree. nestedFlagsQ, R, T and U are nested at tags 27,
        // 17, 35 and 68, and each numbers its fields just above its own tag. nestedFlagsR nests
        // nestedFlagsS at tag 22, and S continues with tags 23 to 26.
        publicFlagsC.addField(548, 2, null).addField(539, 3, rootFlags).addField(538, 27, nestedFlagsQ)
            .addField(538, 17, nestedFlagsR).addField(538, 35, nestedFlagsT).addField(538, 68, nestedFlagsU).addField(548, 33, null)
            .addField(536, 34, WireDefaults.defaultBoolean);
        nestedFlagsQ.addField(291, 28, null);
        nestedFlagsR.addField(277, 19, null).addField(277, 20, null).addField(277, 21, null)
            .addField(1050, 22, nestedFlagsS);
        nestedFlagsS.addField(277, 23, null).addField(277, 24, null).addField(542, 26, null)
            .addField(291, 25, null);
        nestedFlagsT.addField(277, 36, null).addField(277, 37, null).addField(291, 38, null);
        nestedFlagsU.addField(277, 69, null).addField(277, 70, null).addField(291, 71, null);
        nestedFlagsV.addField(283, 1, TransitDescriptors.headDescriptor).addField(538, 2, nestedFlagsW);
        nestedFlagsW.addField(292, 3, null).addField(283, 4, ImageryFieldSpecs.originFieldSpec).addField(286, 5, null)
            .addField(292, 6, null).addField(292, 7, null).addField(292, 8, null)
            .addField(533, 9, Long.valueOf(0)).addField(533, 10, Long.valueOf(0));
        nestedFlagsX.addField(536, 1, WireDefaults.defaultBoolean).addField(539, 2, TransitDescriptors.footDescriptor).addField(538, 3, nestedFlagsY);
        nestedFlagsY.addField(286, 4, null);
        nestedFlagsZ.addField(542, 1, Long.valueOf(0)).addField(533, 2, Long.valueOf(0)).addField(533, 3, Long.valueOf(0))
            .addField(533, 4, Long.valueOf(0));
        // nestedFlagsA is nested at tag 1 before its fields are added on the next line.
        // nestedFlagsZ, filled just above, is nested at tag 4 with wire type 1051.
        publicFlagsD.addField(1050, 1, nestedFlagsA).addField(1051, 4, nestedFlagsZ);
        nestedFlagsA.addField(292, 2, null).addField(283, 3, ImageryFieldSpecs.originFieldSpec);
    }
}
