package com.torreren.mobile.ui_components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SquareButton extends Button {

    public SquareButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareButton(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec,
            final int heightMeasureSpec) {
        // Uses the smaller incoming size for both sides so the button is always square. The text
        // is not measured.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }
}
