/*
 * A text row built in code that shows a label resource together with a count, through the
 * header_count format string.
 */
package com.torreren.mobile.ui_components.supervisor_list;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.torreren.mobile.R;

/**
 * A row of the entity kinds list: the kind's name and how many there are.
 */
public class TypeItemView extends TextView {
    /**
     * 0 means no label has been set, and refreshText then leaves the text alone; so setCount
     * before setHeaderTextResource shows nothing until the label arrives.
     */
    public int headerTextRes;
    public int count;

    public TypeItemView(Context context) {
        super(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.spacing_large);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    public void setHeaderTextResource(int res) {
        headerTextRes = res;
        refreshText();
    }

    public void setCount(int count) {
        this.count = count;
        refreshText();
    }

    public void refreshText() {
        if (headerTextRes != 0) {
            // Both setters call this, so once a label exists the text reflects the latest label
            // and the latest count.
            setText(getContext().getString(R.string.header_count, getContext().getString(headerTextRes), count));
        }
    }
}
