/*
 * Extends the framework multi-select list preference so that, on API 23 and later, the rows in its
 * dialog redraw their check marks while the list scrolls. After the superclass builds and shows
 * the dialog, a scroll listener is set on the dialog's list view.
 */
package com.torreren.mobile.ui_components;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.MultiSelectListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckedTextView;

/**
 * A MultiSelectListPreference that refreshes the checked rows of its dialog list while scrolling.
 * */
public class FixedMultiSelectListPreference extends MultiSelectListPreference {
    public FixedMultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedMultiSelectListPreference(Context context) {
        super(context);
    }

    @Override
    public void showDialog(Bundle state)
    {
        super.showDialog(state);

        final AlertDialog dialog = (AlertDialog) getDialog();
        // With no dialog there is no list to patch, so the method just returns after the
        // superclass call.
        if (dialog == null) {
            return;
        }
        // Only applied from API 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setOnScrollListener replaces any listener already on the list. Both callbacks walk
            // only the currently attached child rows and refresh each CheckedTextView's drawable
            // state, so reused rows redraw their checked state; other row types are skipped.
            dialog.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    int count = view.getChildCount();
                    for (int index = 0; index < count; index++) {
                        final View child = view.getChildAt(index);
                        if (child instanceof CheckedTextView) {
                            ((CheckedTextView) child).refreshDrawableState();
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    int count = view.getChildCount();
                    for (int index = 0; index < count; index++) {
                        final View child = view.getChildAt(index);
                        if (child instanceof CheckedTextView) {
                            ((CheckedTextView) child).refreshDrawableState();
                        }
                    }
                }
            });
        }
    }
}
