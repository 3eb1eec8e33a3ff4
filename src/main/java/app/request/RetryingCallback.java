/*
 * Re-executes a ServiceRequest after errors with exponential backoff until a response arrives or
 * it is cancelled. The constructor appends itself last to the request's callback chain and fires
 * the first execution. Each error posts a retry on the main thread, and a response resets the
 * delay and unsubscribes through the listener's binding.
 */
package app.request;

import android.os.Handler;
import android.os.Looper;

import app.dispatch2.RetryHost;
import app.fleet.request.service.ServiceRequest;
import app.net.chain.ChainableCallback;

public class RetryingCallback extends ChainableCallback {
    /**
     * Handler to use for the periodic updates
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Retry delay, doubled after each error
     */
    public long delayMs = 1000L;
    public ServiceRequest controller;
    public RetryListener listener;
    public boolean cancelled = false;

    public RetryingCallback(ServiceRequest controller, RetryListener listener) {
        this.controller = controller;
        this.listener = listener;
        this.controller.chainResponseCallbackLast(this, null);
        this.controller.execute();
    }

    @Override
    public void _onError(Exception err) {
        if (cancelled) return;

        // Doubling comes before posting, so retries wait 2, 4 and 8 seconds and so on.
        delayMs *= 2;

        Runnable retryTask = new Runnable() {
            @Override
            public void run() {
                // Checked again here because cancellation can happen while the retry is waiting.
                if (cancelled) return;

                controller.execute();
            }
        };

        MAIN_HANDLER.postDelayed(retryTask, delayMs);
    }

    @Override
    public void _onResponse(Object response) {
        delayMs = 1000L;

        // The listener is the controller's RetryHost.DataBinding.
        RetryHost.DataBinding baseListener = (RetryHost.DataBinding)listener;
        baseListener.controller.subscriptions.remove(this);
    }

    public interface RetryListener {
    }
}
