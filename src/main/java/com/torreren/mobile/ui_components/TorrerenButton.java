/*
 * Button whose background and text colours come from styled XML attributes. Both constructors pass
 * their attributes to setAttributes. That method builds the background from three colours via
 * AppUtils.createButtonDrawable, then sets the text colours.
 */
package com.torreren.mobile.ui_components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import app.dispatch.ResourceIds;
import app.util2.AppUtils;

public class TorrerenButton extends Button {
    public TorrerenButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributes(attrs);

    }

    public TorrerenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    /**
     * States are matched in order, so an enabled view gets enabledColor and any other view gets
     * disabledColor.
     */
    public static ColorStateList createTextColorList(int enabledColor, int disabledColor) {
        int [][] states = new int [][] {
                new int[] {  android.R.attr.state_enabled }, // enabled
                new int[] { -android.R.attr.state_enabled },  // disabled
        };

        int[] colors = new int[] {
                enabledColor,
                disabledColor
        };

        return new ColorStateList(states, colors);
    }

    private void setAttributes(AttributeSet attrs) {
        final TypedArray ta = getContext().obtainStyledAttributes(attrs, ResourceIds.layoutIds, 0, 0);
        // Indices follow ResourceIds.layoutIds; unset background colours default to transparent.
        int fillColor = ta.getColor(1, Color.TRANSPARENT);
        int strokeColor = ta.getColor(2, Color.TRANSPARENT);
        int pressedFillColor = ta.getColor(0, Color.TRANSPARENT);
        Drawable buttonDrawable = AppUtils.createButtonDrawable(fillColor, strokeColor, pressedFillColor, 1, 1, 1, getContext());
        setBackgroundDrawable(buttonDrawable);
        // Integer.MIN_VALUE marks an unset text colour. If both colours are set, the button gets
        // an enabled/disabled list. If only the enabled colour is set, it becomes a plain text
        // colour. A disabled colour alone is ignored.
        int disabledColor = ta.getColor(3, Integer.MIN_VALUE);
        int enabledColor = ta.getColor(4, Integer.MIN_VALUE);
        if (enabledColor != Integer.MIN_VALUE && disabledColor != Integer.MIN_VALUE) {
            setTextColor(createTextColorList(enabledColor, disabledColor));
        } else {
            if (enabledColor != Integer.MIN_VALUE) {
                setTextColor(enabledColor);
            }
        }
        // Recycled only after every attribute has been read.
        ta.recycle();
    }
}
