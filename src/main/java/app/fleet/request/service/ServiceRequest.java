package app.fleet.request.service;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.cache.tables.UnsentDataCache;
import app.fleet.request.ServiceConfig;
import app.net.chain.ChainableCallback;
import app.request.ErrorListener;
import app.request.OutboxManager;
import app.request.SendErrorListener;
import app.request.SendSuccessListener;
import app.request.SuccessListener;
import app.util2.AppUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.List;

/**
 * Base class for requests sent through the OutboxManager, optionally stored until sent.
 */
abstract public class ServiceRequest extends ChainableCallback<String> {

    /**
     * execute casts this to OutboxManager, so only such configs can execute.
     */
    public ServiceConfig config;
    public String url;
    public boolean running;

    public ServiceRequest(String url, ServiceConfig config){
        this.url = url;
        this.config = config;
    }

    @Override
    public void _onResponse(String response) {
        running = false;
    }

    @Override
    public void _onError(Exception error) {
        running = false;
    }

    // Builds and queues the request, then resends stored unsent data when possible
    public void execute(){

        // Stays true until _onResponse or _onError clears it.
        running = true;

        // The overridable hooks are read once per execute.
        String payload = getPayload();
        int maxRetries = getMaxRetries();
        int timeout = getTimeout();
        boolean persistent = isPersistent();
        boolean sendAuthToken = sendsAuthToken();
        boolean queued = isQueued();
        OutboxManager outbox = (OutboxManager) config;

        // Persistent requests are stored in the unsent data table before sending
        UnsentDataCache.UnsentRow entry = null;
        if (persistent) {
            // Holds the same lock as the resend pass below. If the insert throws, entry stays null
            // and the request is still sent.
            synchronized (outbox.pendingRecords) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("url", url);
                    values.put("dataJson", payload);
                    long id = outbox.table.db.insert("unsentData", null, values);
                    entry = new UnsentDataCache.UnsentRow(id, url, payload);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                outbox.pendingRecords.add(entry);
            }
        }
        if (queued) {
            // The shown queued count is the size of pendingKeys after this add.
            outbox.pendingKeys.add(url);
            AppUtils.sendTrackedRequestsUpdate(outbox.pendingKeys.size());
        }

        Request<String> request = outbox.buildRequest(url, payload,
                new SuccessListener(outbox, persistent, entry, queued, url, this),
                new ErrorListener(outbox, persistent, entry, queued, url, this), sendAuthToken);
        request.setRetryPolicy(new DefaultRetryPolicy(timeout, maxRetries, 1.0F));
        outbox.requestQueue.add(request);

        // When signed in and connected, resend stored unsent data
        if (!TextUtils.isEmpty(outbox.authToken)) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) outbox.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && outbox.pendingRecords.size() < 10) {
                synchronized (outbox.pendingRecords) {
                    List<UnsentDataCache.UnsentRow> unsent = outbox.table.findUnsent(outbox.pendingRecords);
                    for (UnsentDataCache.UnsentRow unsentEntry : unsent) {
                        String unsentUrl = unsentEntry.url;
                        Request<String> resend = outbox.buildRequest(unsentUrl, unsentEntry.dataJson,
                                new SendSuccessListener(outbox, unsentEntry, unsentUrl),
                                new SendErrorListener(outbox, unsentEntry, unsentUrl), true);
                        // Resends use fixed 30000 and 10 instead of the hooks, and each resent
                        // entry joins pendingRecords before it is queued.
                        resend.setRetryPolicy(new DefaultRetryPolicy(30000, 10, 1.0F));
                        outbox.pendingRecords.add(unsentEntry);
                        outbox.requestQueue.add(resend);
                    }
                }
            }
        }
    }

    /**
     * Defaults: auth token sent, 1 retry, 5000 timeout, empty JSON object payload, not stored, not
     * queued.
     */
    public boolean sendsAuthToken(){ return true; }

    public int getMaxRetries(){ return 1; }

    public int getTimeout(){ return 5000; }

    public String getPayload(){ return "{}"; }

    public boolean isPersistent(){ return false;}

    public boolean isQueued(){ return false; }

    abstract public int getCode();
}
