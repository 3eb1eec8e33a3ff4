package app.dispatch;

import com.torreren.mobile.R;

/**
 * Attr arrays of the custom views, grouped by kind. res/values/public.xml keeps each array in the
 * index order its view reads.
 */
public final class ResourceIds {
    public static final int[] layoutIds = R.styleable.TorrerenButton;
    public static final int[] drawableIds = R.styleable.LabeledTextView;
    public static final int[] colorIds = R.styleable.Triangle;
    public static final int[] attrIds = R.styleable.BorderedLayout;
}
