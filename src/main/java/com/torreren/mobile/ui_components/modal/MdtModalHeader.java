/*
 * Draws a header strip with rounded top corners and square bottom corners. When the layout
 * supplies no children, it adds a single title TextView. The title text, color and size and the
 * background color come from XML attributes read in the constructor. onFinishInflate builds the
 * title from them, and the two setters later change the background or the title.
 */
package com.torreren.mobile.ui_components.modal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreren.mobile.R;

import app.util2.AppUtils;

public class MdtModalHeader extends LinearLayout {

    public Paint paint = new Paint();
    public int backgroundColor;
    public String text;
    public int textColor;
    public float textSize;
    public TextView titleView;

    public MdtModalHeader(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Needed so that onDraw runs, since LinearLayout otherwise skips drawing.
        setWillNotDraw(false);
        paint.setAntiAlias(true);
        setAttributes(attrs);
    }

    public MdtModalHeader(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        paint.setAntiAlias(true);
        setAttributes(attrs);
    }

    /**
     * Sets the custom attributes for this view.
     *
     * @param attributes
     */
    private void setAttributes(final AttributeSet attributes) {

        int[] attrsArray = new int[] {
                android.R.attr.text,
                android.R.attr.textColor,
                android.R.attr.textSize,
                R.attr.headerColor
        };
        TypedArray a = getContext().obtainStyledAttributes(attributes, attrsArray);
        // Missing text becomes an empty title.
        text = a.getString(0) != null ? a.getString(0).toString() : "";
        // Defaults to opaque white.
        textColor = a.getColor(1, 0xFFFFFFFF);
        textSize = a.getDimension(2, getResources().getDimensionPixelSize(R.dimen.dialog_header_text));
        // The default background comes from the theme's torrerenColorGreenThemed attribute.
        backgroundColor = a.getColor(3, AppUtils.getColorFromAttr(getContext(), R.attr.torrerenColorGreenThemed));
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int height = canvas.getHeight();
        int width = canvas.getWidth();

        paint.setColor(backgroundColor);
        // The rounded rectangle spans the top 30 px and the plain one starts at 15 px, covering
        // the lower rounded corners. For a height of 60, only the two top corners end up rounded.
        canvas.drawRoundRect(new RectF(0, 0, width, 30), 15, 15, paint);
        canvas.drawRect(0, 15, width, height, paint);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // keep any children already declared in the layout
        if (getChildCount() > 0) {
            return;
        }
        // titleView stays null when the layout declared its own children, and setText allows for
        // that case.
        titleView = new TextView(getContext());
        titleView.setText(text);
        titleView.setTextColor(textColor);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        int textPadding = (int) getResources().getDimension(R.dimen.spacing_large);
        // Only left padding is applied, and the text is centered vertically.
        titleView.setPadding(textPadding, 0, 0, 0);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView(titleView, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)
        );
    }

    public void setHeaderBackgroundColor(int color) {
        backgroundColor = color;
        // invalidate makes onDraw repaint with the new color.
        invalidate();
    }

    public void setText(String text) {
        // The text is stored even before inflation finishes, so onFinishInflate later uses it for
        // the title.
        this.text = text;
        if (titleView != null) {
            titleView.setText(text);
        }
    }
}
