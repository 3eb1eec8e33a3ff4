/*
 * Draws a footer strip with square top corners and rounded bottom corners in a configurable color.
 * When the layout gives it no children, it fills itself with one centered button. The constructor
 * reads the button text, text size and color from XML attributes. onFinishInflate later uses them
 * to build the button, and onDraw uses them to paint the background.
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

import com.torreren.mobile.R;
import com.torreren.mobile.ui_components.TorrerenButton;

public class MdtModalFooter extends LinearLayout {

    public Paint paint = new Paint();
    public String buttonText;
    public int backgroundColor;

    public float textSize;

    public MdtModalFooter(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Without this, LinearLayout skips onDraw and the custom background would never be
        // painted.
        setWillNotDraw(false);
        paint.setAntiAlias(true);
        // set the attributes for this view
        setAttributes(attrs);
    }

    public MdtModalFooter(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        paint.setAntiAlias(true);
        // set the attributes for this view
        setAttributes(attrs);
    }

    /**
     * Sets the custom attributes for this view.
     *
     * @param attributes
     */
    private void setAttributes(final AttributeSet attributes) {

        // The order matters, because the reads below use these indices.
        int[] attrsArray = new int[] {
                android.R.attr.text,
                android.R.attr.textSize,
                R.attr.footerColor
        };
        TypedArray a = getContext().obtainStyledAttributes(attributes, attrsArray);
        // When no text attribute is set, the button falls back to the close string resource.
        buttonText = a.getString(0) != null 
                ? a.getString(0).toString()
                : getResources().getString(R.string.close);
        // getDimension returns pixels, which is why the button later sets its size in
        // COMPLEX_UNIT_PX.
        textSize = a.getDimension(1, getResources().getDimensionPixelSize(R.dimen.dialog_button_default_text));
        backgroundColor = a.getColor(2, getResources().getColor(R.color.modal_footer_background));
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int height = canvas.getHeight();
        int width = canvas.getWidth();
        paint.setColor(backgroundColor);
        // The rounded rectangle covers the bottom 30 px, and the plain one reaches down to 15 px
        // above the bottom, hiding the upper rounded corners. For a height of 100 they overlap
        // from 70 to 85, so only the bottom corners stay rounded.
        canvas.drawRoundRect(new RectF(0, height - 30, width, height), 15, 15, paint);
        canvas.drawRect(0, 0, width, height-15, paint);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // keep any children already declared in the layout
        if (getChildCount() > 0) {
            return;
        }
        
        setGravity(Gravity.CENTER);

        // Inflated without a parent, so its size comes from the explicit layout params added
        // below.
        TorrerenButton closeButton = (TorrerenButton) inflate(getContext(), R.layout.torreren_button_green, null);
        closeButton.setText(buttonText);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LayoutParams layoutParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.dialog_button_large_width),
                getResources().getDimensionPixelSize(R.dimen.dialog_button_default_height)
        );
        addView(closeButton, layoutParams);
        // The tag lets the button be looked up with findViewWithTag.
        closeButton.setTag("modalCloseButton");
    }

}
