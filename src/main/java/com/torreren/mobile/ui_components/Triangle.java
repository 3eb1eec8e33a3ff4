/*
 * Draws a filled triangle across its whole canvas in one color taken from attributes, oriented by
 * direction: 1 points right, 2 points up and 3 points down. Attributes are read once at
 * construction into paint. onDraw rebuilds the path from the current canvas size on each draw, and
 * any other direction draws nothing.
 */
package com.torreren.mobile.ui_components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.dispatch.ResourceIds;

public class Triangle extends View {

    public Paint paint;

    public int color;
    public int direction;

    public Triangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        applyAttributes(context, attrs);
    }

    public Triangle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.colorIds, 0, 0);
        try {
            // Index 0 is read as the direction, defaulting to 1, and index 1 as the color,
            // defaulting to 0, which is fully transparent.
            direction = a.getInteger(0, 1);
            color = a.getColor(1, 0);

        } finally {
            // The finally block returns the TypedArray even if a read throws.
            a.recycle();
        }
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = null;
        // Default triangle
        if (direction == 1) {
            // The apex sits at the middle of the right edge. For a 40 by 20 canvas the corners are
            // (0,0), (40,10) and (0,20).
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(0, 0);

            path.lineTo(1 * width, .5f * height);
            path.lineTo(0, height);
            path.lineTo(0, 0);
            path.close();
        }
        // Upper triangle
        if (direction == 2) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);

            // The base runs along the bottom edge and the apex is at the top center.
            path.moveTo(0, height);
            path.lineTo(width, height);
            path.lineTo(.5f * width, 0);
            path.lineTo(0, 1 * height);
            path.close();

        }
        // flipped
        if (direction == 3) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            // The base runs along the top edge and the apex is at the bottom center.
            path.moveTo(0, 0);

            path.lineTo(1 * width, 0);
            path.lineTo(.5f * width, height);
            path.lineTo(0, 0);

            path.close();

        }
        // unknown directions draw nothing
        if (path != null) {
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Only stores the value, which onDraw uses on the next draw.
     */
    public void setDirection(int i) {
        direction = i;
    }
}
