/*
 * Volley success callback for sending a stored unsent row. It deletes the row from the unsentData
 * table and from the pending list, and in debuggable builds runs its debug helpers on the key and
 * the response.
 */
package app.request;

import app.cache.tables.UnsentDataCache;
import app.util2.AppUtils;
import app.util2.DebugFlag;

import com.android.volley.Response;

/**
 * Handle queued successes in the response
 *
 */

public class SendSuccessListener implements Response.Listener<String> {
    public final UnsentDataCache.UnsentRow row;
    public final String key;
    public final OutboxManager outbox;

    public SendSuccessListener(
        OutboxManager owner,
        UnsentDataCache.UnsentRow row,
        String key
    ) {
        this.outbox = owner;
        this.row = row;
        this.key = key;
    }

    @Override
    public void onResponse(String resp) {

        OutboxManager.deleteRecord(outbox, row);

        if (DebugFlag.isDebuggable(outbox.context)) {
            AppUtils.getLastPathSegment(key);
            AppUtils.stripNewlines(resp);
        }
    }
}
