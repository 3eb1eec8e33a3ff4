/*
 * Runs a ServiceRequest on the main thread now and then every intervalMs, skipping execution while
 * the request is still marked running. start posts the task on the shared main-thread handler and
 * stop removes it. start must come first, because handler is assigned only there.
 */
package app.request;

import android.os.Handler;
import android.os.Looper;

import app.fleet.request.service.ServiceRequest;

/**
 * Doesn't allow more than one call to the given request
 *
 */

public class PeriodicTask {
    /**
     * Handler to use for the periodic updates
     */
    public static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public final long intervalMs;
    public final ServiceRequest controller;
    public Handler handler;

    public PeriodicTask(ServiceRequest controller, long intervalMs) {
        this.controller = controller;
        this.intervalMs = intervalMs;
        refresh();
    }

    public final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (controller.running) {
                refresh();
            }
            else {
                refresh();
                controller.execute();
            }

            // A zero or negative interval runs once and does not reschedule.
            if (intervalMs > 0) {
                handler.postDelayed(task, intervalMs);
            }
            else {
                refresh();
            }
        }
    };

    public int refresh() {
        return controller.getCode();
    }

    public PeriodicTask start() {
        Handler handler = MAIN_HANDLER;

        refresh();
        this.handler = handler;
        // Clearing earlier posts keeps a repeated start from leaving two repeating chains.
        handler.removeCallbacks(task);
        task.run();
        return this;
    }

    public void stop() {
        refresh();
        handler.removeCallbacks(task);
    }
}
