/*
 * A LinearLayout that reports each touch it intercepts to an optional listener before normal
 * dispatch. The listener receives no event details.
 */
package com.torreren.mobile.ui_components.modal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MdtModalView extends LinearLayout {

    public TouchListener touchListener;

    public MdtModalView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MdtModalView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This runs for touches headed to children too, so the listener fires without consuming
        // the event, and the default result still decides interception.
        if (touchListener != null) {
            touchListener.onTouch();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface TouchListener {
        void onTouch();
    }
}
