/*
 * Draws optional divider lines along any of the four edges of a LinearLayout and pads those edges
 * by the divider width, so children do not cover the lines. The border flags come from XML
 * attributes in the constructors or from setBorders. Both paths end in applyDividerPadding, which
 * configures the paint, resets the padding and requests a redraw. onSizeChanged caches the drawing
 * bounds, and onDraw uses them as the far ends of each line.
 */
package com.torreren.mobile.ui_components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torreren.mobile.R;

import app.dispatch.ResourceIds;

public class BorderedLayout extends LinearLayout {
    /**
     * Which edges get a line; assigning these fields directly neither updates padding nor redraws,
     * while setBorders does both.
     */
    public boolean leftBorder;
    public boolean topBorder;
    public boolean rightBorder;
    public boolean bottomBorder;
    public Paint dividerPaint;
    /**
     * All zeros until the first onSizeChanged; onDraw reads only its right and bottom.
     */
    public Rect drawingRect;

    public BorderedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawingRect = new Rect();
        dividerPaint = new Paint();

        // ResourceIds.attrIds is R.styleable.BorderedLayout, whose indices these are.
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.attrIds, 0, 0);
        try {
            leftBorder = ta.getBoolean(R.styleable.BorderedLayout_leftBorder, false);
            topBorder = ta.getBoolean(R.styleable.BorderedLayout_topBorder, false);
            rightBorder = ta.getBoolean(R.styleable.BorderedLayout_rightBorder, false);
            bottomBorder = ta.getBoolean(R.styleable.BorderedLayout_bottomBorder, false);
        } finally {
            ta.recycle();
        }
        applyDividerPadding();
    }

    public BorderedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawingRect = new Rect();
        dividerPaint = new Paint();
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.attrIds, 0, 0);
        try {
            leftBorder = ta.getBoolean(R.styleable.BorderedLayout_leftBorder, false);

            topBorder = ta.getBoolean(R.styleable.BorderedLayout_topBorder, false);
            rightBorder = ta.getBoolean(R.styleable.BorderedLayout_rightBorder, false);
            bottomBorder = ta.getBoolean(R.styleable.BorderedLayout_bottomBorder, false);
        } finally {
            ta.recycle();
        }
        applyDividerPadding();
    }

    public final void applyDividerPadding() {
        // A ViewGroup skips onDraw by default; without this call the borders would never be drawn.
        setWillNotDraw(false);
        float dividerSize = getResources().getDimension(R.dimen.divider_size);
        int dividerColor = getResources().getColor(R.color.divider_color);

        dividerPaint.setStrokeWidth(dividerSize);
        dividerPaint.setColor(dividerColor);
        int[] padding = new int[4];
        int actualPadding;
        if (isInEditMode()) {
            actualPadding = 4; // placeholder padding for the layout editor
        } else {
            // Padding is the divider size truncated to whole pixels, while the stroke uses the
            // float value, so a 2.5 px divider gets 2 px of padding.
            actualPadding = (int) getContext().getResources().getDimension(R.dimen.divider_size);
        }

        // Each enabled side gets the padding once, and any padding set in XML is replaced, not
        // added to. With a divider size of 3 and only left and bottom enabled, setPadding receives
        // (3, 0, 0, 3).
        if (leftBorder) {
            padding[0] += actualPadding;
        }
        if (topBorder) {
            padding[1] += actualPadding;
        }
        if (rightBorder) {
            padding[2] += actualPadding;
        }
        if (bottomBorder) {
            padding[3] += actualPadding;
        }

        setPadding(padding[0], padding[1], padding[2], padding[3]);
        invalidate();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public BorderedLayout setBorders(boolean l, boolean t, boolean r, boolean b) {
        leftBorder = l;
        topBorder = t;
        rightBorder = r;
        bottomBorder = b;
        applyDividerPadding();
        return this;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Lines span from 0 to the cached right and bottom coordinates, so they follow the bounds
        // measured at the last size change.
        if (topBorder) {
            canvas.drawLine(0, 0, drawingRect.right, 0, dividerPaint);
        }

        if (rightBorder) {
            canvas.drawLine(drawingRect.right, 0, drawingRect.right, drawingRect.bottom, dividerPaint);
        }

        if (leftBorder) {
            canvas.drawLine(0, 0, 0, drawingRect.bottom, dividerPaint);
        }

        if (bottomBorder) {
            canvas.drawLine(0, drawingRect.bottom, drawingRect.right, drawingRect.bottom, dividerPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // getDrawingRect gives the visible bounds including scroll offset; caching them here
        // avoids recomputing them on every draw.
        getDrawingRect(drawingRect);
    }
}
