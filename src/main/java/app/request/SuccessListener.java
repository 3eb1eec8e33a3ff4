/*
 * Volley success callback for a queued request and the counterpart of ErrorListener. When its
 * flags ask, it deletes the row from storage and the pending list, and drops the key from the
 * pending keys and reports the new count. It then passes the response string to the chained
 * callback.
 */
package app.request;

import app.cache.tables.UnsentDataCache;
import app.net.chain.ChainableCallback;
import app.util2.AppUtils;
import app.util2.DebugFlag;

import com.android.volley.Response;

/**
 * Handle queued successes in the response
 *
 */

public class SuccessListener implements Response.Listener<String> {
    public final boolean deleteOnSuccess;
    public final UnsentDataCache.UnsentRow row;
    public final boolean removePending;
    public final String key;
    public final ChainableCallback callback;
    public final OutboxManager outbox;

    public SuccessListener(
        OutboxManager owner,
        boolean deleteOnSuccess,
        UnsentDataCache.UnsentRow row,
        boolean removePending,
        String key,
        ChainableCallback callback
    ) {
        this.outbox = owner;
        this.deleteOnSuccess = deleteOnSuccess;
        this.row = row;
        this.removePending = removePending;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onResponse(String resp) {

        if (deleteOnSuccess) {
            // Unlike the error path, which only unmarks the row, success also removes the stored
            // record.
            OutboxManager.deleteRecord(outbox, row);
        }
        if (removePending) {
            outbox.pendingKeys.remove(key);
            AppUtils.sendTrackedRequestsUpdate(outbox.pendingKeys.size());
        }

        if (DebugFlag.isDebuggable(outbox.context)) {
            AppUtils.getLastPathSegment(key);
            AppUtils.stripNewlines(resp);
        }

        callback.onResponse(resp);
    }
}
