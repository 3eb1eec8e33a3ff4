/*
 * Volley error callback for a queued request. Depending on the two flags set at construction, it
 * drops the unsent row from the OutboxManager's in-memory pending list, and drops the key from its
 * pending-key list and reports the new key count. It then hands the error on to the chained
 * callback. The row list is shared with the other listeners and with OutboxManager.deleteRecord,
 * so it is changed only while holding that list's lock.
 */
package app.request;

import app.cache.tables.UnsentDataCache;
import app.net.chain.ChainableCallback;
import app.util2.AppUtils;
import app.util2.DebugFlag;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handle queued errors in the response
 *
 */

public class ErrorListener implements Response.ErrorListener {
    public final boolean removeRecord;
    public final UnsentDataCache.UnsentRow row;
    public final boolean removePending;
    public final String key;
    public final ChainableCallback callback;
    public final OutboxManager outbox;

    public ErrorListener(
        OutboxManager owner,
        boolean removeRecord,
        UnsentDataCache.UnsentRow row,
        boolean removePending,
        String key,
        ChainableCallback callback
    ) {
        this.outbox = owner;
        this.removeRecord = removeRecord;
        this.row = row;
        this.removePending = removePending;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError response) {
        if (removeRecord) {
            synchronized (outbox.pendingRecords) {
                outbox.pendingRecords.remove(row);
            }
        }
        if (removePending) {
            outbox.pendingKeys.remove(key);
            AppUtils.sendTrackedRequestsUpdate(outbox.pendingKeys.size());
        }

        if (DebugFlag.isDebuggable(outbox.context)) {
            AppUtils.getLastPathSegment(key);
            response.getMessage();
            AppUtils.bodyToString(response.networkResponse);
        }

        // Runs after the bookkeeping, so the callback sees the pending lists already updated.
        callback.onError(response);
    }
}
