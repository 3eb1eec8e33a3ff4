/*
 * Builds GET or POST JSON requests against the base URL and holds the shared bookkeeping that the
 * request listeners update: a list of unsent rows in flight and a list of pending request keys.
 * deleteRecord removes a row both from the stored unsentData table and from the in-memory list
 * under one lock on that list. That is the same lock the listeners take, so a thread holding it
 * sees both changes together.
 */
package app.request;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.cache.tables.UnsentDataCache;
import app.fleet.request.ServiceConfig;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Builds JSON requests for the service and tracks unsent records
 * and pending request keys.
 */
public class OutboxManager extends ServiceConfig {
    public final List<UnsentDataCache.UnsentRow> pendingRecords = new ArrayList();
    public final List<String> pendingKeys = new ArrayList();

    public UnsentDataCache table;
    public Context context;
    public final RequestQueue requestQueue;

    public OutboxManager(String baseUrl, Context context, UnsentDataCache cache) {
        super(baseUrl);
        table = cache;
        this.context = context;
        this.requestQueue = Volley.newRequestQueue(context);
    }

    public static void deleteRecord(OutboxManager outbox, UnsentDataCache.UnsentRow row) {
        synchronized (outbox.pendingRecords) {
            UnsentDataCache cache = outbox.table;
            SQLiteDatabase database = cache.db;

            database.delete("unsentData", ("_id = " + row.rowId), null);
            outbox.pendingRecords.remove(row);
        }
    }

    /**
     * With setAuth, the body is parsed as a JSON object and the current auth token is added. A
     * null or unparsable body becomes null, which makes the request a GET with no body. For
     * example, body {"a":1} with token t gives a POST of {"a":1,"authtoken":"t"}, while setAuth
     * with body "x" gives a GET.
     */
    public final JsonRequest buildRequest(
            String path,
            String body,
            Response.Listener<String> success,
            Response.ErrorListener failure,
            boolean setAuth
    )
    {
        if (setAuth) {
            try {
                JSONObject authBody = body != null ? new JSONObject(body) : null;
                if (authBody != null) {
                    // When authToken is null, JSONObject.put removes the key, so no auth token is
                    // sent.
                    authBody.put("authtoken", authToken);
                    body = authBody.toString();
                } else {
                    body = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                body = null;
            }
        }

        return (body == null) ?
            new JsonRequest(Request.Method.GET, baseUrl + path, success, failure) :
            new JsonRequest(Request.Method.POST, baseUrl + path, body, success, failure);
    }
}
