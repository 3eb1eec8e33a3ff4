/*
 * Turns a button into a press-and-hold control. A touch down starts holdTimer, which counts down
 * 1.5 seconds on the button's text and then calls the stored click listener, after which the
 * button is disabled for a minute. Lifting, cancelling or sliding off the view stops the countdown
 * and restores the idle text. The listener is kept in a field instead of being passed to the
 * superclass, so an ordinary tap never reaches it.
 */
package com.torreren.mobile.ui_components;

import android.content.Context;
import android.graphics.Rect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchHoldButton extends TorrerenButton {
    /**
     * Reposts itself every 100 ms while held. For example, 400 ms after the press it shows
     * holdTextId formatted with 1.1 seconds left.
     */
    public final CountdownRunnable holdTimer = new CountdownRunnable();

    /**
     * String resource ids. holdTextId is used as a format string that receives the remaining
     * seconds as a double.
     */
    public int idleTextId;
    public int holdTextId;

    public OnClickListener clickListener;

    public TouchHoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public TouchHoldButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
    }

    /**
     * Counts down while the button is held and fires the click listener once
     * the hold time has elapsed.
     */
    public class CountdownRunnable implements Runnable {
        public long startTime;

        @Override
        public void run() {
            final long HOLD_TIME = 1500;
            long diff = (startTime + HOLD_TIME) - System.currentTimeMillis();

            if (diff <= 0) {
                if (clickListener != null) {
                    clickListener.onClick(TouchHoldButton.this);
                }

                // The button stays disabled for 60 seconds, and while disabled a new touch down
                // cannot start another countdown.
                setEnabled(false);
                removeCallbacks(reenableRunnable);
                postDelayed(reenableRunnable, 60000);
                setText(idleTextId);
            } else {
                setText(getContext().getString(holdTextId, (double) diff / 1000));
                removeCallbacks(holdTimer);
                postDelayed(holdTimer, 100);
            }
        }
    }

    public final Runnable reenableRunnable = new Runnable() {
        @Override
        public void run() {
            setEnabled(true);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN && isEnabled()) {
            removeCallbacks(holdTimer);
            holdTimer.startTime = System.currentTimeMillis();
            post(holdTimer);

            Vibrator vibr = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibr.vibrate(200);
            return true;
        }

        Rect hitBox = new Rect();
        getHitRect(hitBox);
        // getHitRect gives the rectangle in parent coordinates, so the event's local position is
        // shifted by the view's own position before the test.
        boolean stillOver = hitBox.contains(Math.round(getX() + event.getX()), Math.round(getY() + event.getY()));

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || (action == MotionEvent.ACTION_MOVE && !stillOver)) {
            removeCallbacks(holdTimer);
            setText(idleTextId);
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }
}
