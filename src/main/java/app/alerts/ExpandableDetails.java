/*
 * Drives an expand/collapse toggle for a details view, using the view's activated state as the
 * expanded flag. A click flips that flag; on expanding it starts a CountdownTimer that reposts
 * itself every second to show the seconds left on the button, then hides the details after about
 * 60 seconds. collapse restores the button text and cancels any pending tick, and detaching the
 * view from its window collapses it. When a listener is set it must be a DetailsCallback, whose
 * owner's details scroll view is scrolled down after expanding.
 */
package app.alerts;

import android.view.View;
import android.widget.Button;

import com.torreren.mobile.R;

import app.callinfo.DetailsCallback;
import app.callinfo.ScrollDownRunner;

/**
 * A button for expanding & collapsing details
 *
 */
public class ExpandableDetails {
    public Button toggleButton;
    public View detailsView;
    public ToggleListener listener;
    /**
     * The timer currently posted on detailsView, kept so collapse can remove it; null when no
     * countdown runs.
     */
    public Runnable pendingTick = null;


    public View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            // A detached view cannot run its posted timer usefully, so the countdown is dropped
            // here.
            collapse(true);
        }
    };

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            detailsView.setActivated(!detailsView.isActivated());

            if (detailsView.isActivated()) {
                // Cancels any earlier timer before posting a new one, so repeated expands never
                // leave two countdowns rewriting the button.
                collapse(false);
                pendingTick = new CountdownTimer(toggleButton, detailsView);
                detailsView.post(pendingTick);

                if (listener != null) {
                    DetailsCallback detailsCallback = (DetailsCallback) listener;
                    // Posting defers the scroll until the scroll view has processed the expanded
                    // layout.
                    detailsCallback.owner.detailsScroll.post(new ScrollDownRunner(detailsCallback));
                }
            } else {
                collapse(true);
            }
        }
    };

    /**
     * Shows the detail view
     *
     * @param visible True if visible, false otherwise
     */
    public void setExpanded(boolean visible) {
        if (visible) {
            if (detailsView.isActivated()) {
                // force layout:
                detailsView.setActivated(false);
                detailsView.setActivated(true);
            }
            toggleButton.setVisibility(View.VISIBLE);
        } else {
            collapse(false);
            toggleButton.setText(R.string.info_show);
            detailsView.setActivated(false);
            toggleButton.setVisibility(View.GONE);
        }
    }

    /**
     * Safe to call repeatedly: with no pending tick only the button text is reset.
     */
    public final void collapse(boolean callback) {
        // clean up, just in case:
        toggleButton.setText(R.string.info_show);
        if (pendingTick != null) {
            detailsView.removeCallbacks(pendingTick);
            pendingTick = null;
        }
        if (listener != null && callback) {
            DetailsCallback detailsCallback = (DetailsCallback) listener;
        }
    }

    /**
     * Counts down the seconds until the details are hidden again
     */
    public static class CountdownTimer implements Runnable {
        public Button button;
        public View view;
        public long startTime;

        public CountdownTimer(Button button, View view) {
            this.button = button;
            this.view = view;
            this.startTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            // The cast binds before the division, so milliseconds left are truncated to whole
            // seconds; 15,500 ms left shows 15, and under 1,000 ms yields 0, ending the countdown.
            int secondsLeft = (int) ((startTime + 60000) - System.currentTimeMillis()) / 1000;
            if (secondsLeft > 0) {
                button.setText(button.getResources().getString(R.string.info_hide, Integer.toString(secondsLeft)));
                view.postDelayed(this, 1000);
            } else {
                button.setText(R.string.info_show);
                view.setActivated(false);
            }
        }
    }

    /**
     * Interface for handling toggling
     *
     */
    public interface ToggleListener {
    }
}
