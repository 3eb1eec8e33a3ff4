/*
 * Builds a bold, all-caps section heading in code, with no layout file. It is padded on every side
 * by the spacing_small dimension, rounded to whole pixels.
 */
package com.torreren.mobile.ui_components.supervisor_list;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.torreren.mobile.R;

/**
 * A section heading in the filter list ("Status", "Group", "Type").
 */
public class SubHeaderView extends TextView {

    public SubHeaderView(Context context) {
        super(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.spacing_small);
        setPadding(padding, padding, padding, padding);
        setTypeface(Typeface.DEFAULT_BOLD);
        setAllCaps(true);
    }
}
