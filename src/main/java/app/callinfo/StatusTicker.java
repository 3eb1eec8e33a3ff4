/*
 * Shows the time elapsed since startTime as HH:MM:SS in a text view, reposting its runnable on a
 * handler once a second. Callers set startTime and post tickRunnable, and the runnable stops
 * rescheduling itself only when timeView is null.
 */
package app.callinfo;

import android.os.Handler;
import android.widget.TextView;

public class StatusTicker {
    public TextView timeView;
    /**
     * Created without a looper argument, so it uses the constructing thread's looper and ticks run
     * on that thread.
     */
    public Handler handler = new Handler();
    public long startTime;
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if(timeView == null) return;
            long newTime = System.currentTimeMillis();
            // For example, 3,725,400 ms elapsed gives 3725 s, which splits into 1 hour, 2 minutes
            // and 5 seconds, shown as 01:02:05; hours are not wrapped at 24.
            double timeDiff = newTime - startTime;
            timeDiff *= 0.001; // Convert to seconds
            int seconds = (int)timeDiff;
            int hours = seconds / 3600;
            seconds %= 3600;
            int minutes = (int)(seconds / 60.0d);
            seconds %= 60;
            timeView.setText(twoDigits(StatusTicker.this, hours) + ":"
                    + twoDigits(StatusTicker.this, minutes) + ":"
                    + twoDigits(StatusTicker.this, seconds));
            handler.postDelayed(this, 1000);
        }
    };

    public StatusTicker(TextView timeView) {
        this.timeView = timeView;
    }

    // Prefixes single-digit values with a zero
    public static String twoDigits(StatusTicker ticker, int value) {
        // Pads by testing whether the integer quotient by 10 is zero, so 7 becomes "07", 12 stays
        // "12" and three-digit hours print in full.
        return value / 10 == 0 ? "0" + value : String.valueOf(value);
    }
}
