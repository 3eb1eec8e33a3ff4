package app.dispatch2;

import app.request.RetryingCallback;

/**
 * Ties the retried requests of a controller to it, so a request that succeeded leaves its list.
 */
public class RetryHost {

    public static class DataBinding implements RetryingCallback.RetryListener {
        public final BaseController controller;

        public DataBinding(BaseController controller) {
            this.controller = controller;
        }
    }
}
