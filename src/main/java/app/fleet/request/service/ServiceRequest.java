package app.fleet.request.service;

import android.content.ContentValues;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.cache.tables.CacheTable;
import app.fleet.request.ServiceConfig;
import app.net.chain.ChainableCallback;
import app.request.ErrorListener;
import app.request.OutboxManager;
import app.request.SendErrorListener;
import app.request.SendSuccessListener;
import app.request.SuccessListener;
import app.util2.AppUtils;

import d.a.b.d_2;
import d.a.b.n;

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
        boolean retry = allowRetry();
        boolean queued = isQueued();
        OutboxManager outbox = (OutboxManager) config;

        // Persistent requests are stored in the unsent data table before sending
        CacheTable.Entry entry = null;
        if (persistent) {
            // Holds the same lock as the resend pass below. If the insert throws, entry stays null
            // and the request is still sent.
            synchronized (outbox.pendingEntries) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("url", url);
                    values.put("dataJson", payload);
                    long id = outbox.unsentDataCache.database.insert("unsentData", null, values);
                    entry = new CacheTable.Entry(id, url, payload);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                outbox.pendingEntries.add(entry);
            }
        }
        if (queued) {
            // The shown queued count is the size of queuedUrls after this add.
            outbox.queuedUrls.add(url);
            AppUtils.setQueuedCount(outbox.queuedUrls.size());
        }

        n request = outbox.buildRequest(url, payload,
                new SuccessListener(outbox, persistent, entry, queued, url, this),
                new ErrorListener(outbox, persistent, entry, queued, url, this), retry);
        request.l = new d_2(timeout, maxRetries, 1.0F);
        outbox.requestQueue.a(request);

        // When signed in and connected, resend stored unsent data
        if (!TextUtils.isEmpty(outbox.authToken)) {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) outbox.context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && outbox.pendingEntries.size() < 10) {
                synchronized (outbox.pendingEntries) {
                    List<CacheTable.Entry> unsent = outbox.unsentDataCache.loadUnsent(outbox.pendingEntries);
                    for (CacheTable.Entry unsentEntry : unsent) {
                        String unsentUrl = unsentEntry.url;
                        n resend = outbox.buildRequest(unsentUrl, unsentEntry.payload,
                                new SendSuccessListener(outbox, unsentEntry, unsentUrl),
                                new SendErrorListener(outbox, unsentEntry, unsentUrl), true);
                        // Resends use fixed 30000 and 10 instead of the hooks, and each resent
                        // entry joins pendingEntries before it is queued.
                        resend.l = new d_2(30000, 10, 1.0F);
                        outbox.pendingEntries.add(unsentEntry);
                        outbox.requestQueue.a(resend);
                    }
                }
            }
        }
    }

    /**
     * Defaults: retry allowed, 1 retry, 5000 timeout, empty JSON object payload, not stored, not
     * queued.
     */
    public boolean allowRetry(){ return true; }

    public int getMaxRetries(){ return 1; }

    public int getTimeout(){ return 5000; }

    public String getPayload(){ return "{}"; }

    public boolean isPersistent(){ return false;}

    public boolean isQueued(){ return false; }

    abstract public int getCode();
}
