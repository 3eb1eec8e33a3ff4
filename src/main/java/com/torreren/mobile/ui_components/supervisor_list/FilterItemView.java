package com.torreren.mobile.ui_components.supervisor_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.torreren.mobile.R;

/**
 * A filter row: a colour swatch or icon (sub_group_image) and the text (sub_group_text), which
 * FilterListAdapter fills.
 */
public class FilterItemView extends FrameLayout {

    public FilterItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.filter_item_view, this, true);
    }
}
