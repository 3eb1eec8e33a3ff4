package app.dispatch2;

import app.request.RetryingCallback;

/**
 * Ties the retried requests of a controller to it, so a request that succeeded leaves its list.
 */
public class RetryHost {

    public static class DataBinding implements RetryingCallback.RetryListener {
        public final BaseController session;

        public DataBinding(BaseController session) {
            this.session = session;
        }
    }
}
