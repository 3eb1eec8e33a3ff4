package app.dispatch;

/**
 * Raw resource ids grouped by kind, kept as plain int arrays.
 */
public final class ResourceIds {
    public static final int[] layoutIds = { 2130903123, 2130903124, 2130903125, 2130903133, 2130903134 };
    public static final int[] drawableIds = { 2130903181, 2130903272, 2130903347, 2130903392 };
    public static final int[] colorIds = { 2130903202, 2130903475 };
    public static final int[] attrIds = { 2130903117, 2130903286, 2130903378, 2130903471 };
}
