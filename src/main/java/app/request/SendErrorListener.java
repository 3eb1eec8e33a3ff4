/*
 * Volley error callback for sending a stored unsent row. Status 400 or 500 counts as final, so the
 * row is deleted from storage and from the in-memory pending list. Any other status, or an error
 * with no network response, only removes the row from the pending list and leaves it stored.
 */
package app.request;

import app.cache.tables.UnsentDataCache;
import app.util2.AppUtils;
import app.util2.DebugFlag;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handle queued errors in the response
 *
 */

public class SendErrorListener implements Response.ErrorListener {
    public final UnsentDataCache.UnsentRow row;
    public final String key;
    public final OutboxManager outbox;

    public SendErrorListener(
        OutboxManager owner,
        UnsentDataCache.UnsentRow row,
        String key
    ) {
        this.outbox = owner;
        this.row = row;
        this.key = key;
    }

    @Override
    public void onErrorResponse(VolleyError response) {
        NetworkResponse networkResponse = response.networkResponse;
        // An error with no response at all falls through to the path that keeps the stored row.
        if (networkResponse != null) {
            int statusCode = networkResponse.statusCode;

            if (statusCode == 500 || statusCode == 400) {
                // Failed in a no retry way
                OutboxManager.deleteRecord(outbox, row);

                if (DebugFlag.isDebuggable(outbox.context)) {
                    AppUtils.getLastPathSegment(key);
                    response.getMessage();
                    AppUtils.bodyToString(response.networkResponse);
                }
                return;
            }
        }

        // Failed in a retry way
        synchronized (outbox.pendingRecords) {
            outbox.pendingRecords.remove(row);
        }

        if (DebugFlag.isDebuggable(outbox.context)) {
            AppUtils.getLastPathSegment(key);
            response.getMessage();
            AppUtils.bodyToString(response.networkResponse);
        }
    }
}
