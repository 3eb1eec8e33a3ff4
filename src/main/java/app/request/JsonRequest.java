package app.request;

import android.util.Log;

import app.util.AppUtils;
import d.a.b.j;
import d.a.b.n;
import d.a.b.p;
import d.a.b.u;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends JSON text as the body and delivers the response to listener as a string.
 */
public class JsonRequest extends n {
    /**
     * The listener to send the result to.
     */
    public final p.b_2<String> listener;
    /**
     * Stays null when built without a body, and f() then returns null.
     */
    public String body;

    /**
     * Returns a content type specific for JSON bodies
     * that includes charset information.
     */
    public static final String CONTENT_TYPE =
        String.format("application/json; charset=%s", "utf-8");

    /**
     * Creates a set of headers to be included in the request.
     *
     * @return A mapping of HTTP header "names" to values for the HTTP request.
     */
    @Override
    public Map<String, String> k() {
        // Only Accept is sent here; the content type comes from g() and m().
        HashMap<String, String> headers = new HashMap();
        headers.put("Accept", "application/json");
        return headers;
    }

    /**
     * Creates a new request with the given method and body.
     *
     * @param method        What HTTP method to use for the request
     * @param url           URL to request
     * @param body          JSON text sent as the request content
     * @param listener      Listener for successful data receipt
     * @param errorListener Listener for errors in the request
     */
    public JsonRequest(int method,
                   String url,
                   String body,
                   p.b_2<String> listener,
                   p.a errorListener)
    {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = body;
    }

    /**
     * Creates a new request with the given method and no body.
     *
     * @param method        What HTTP method to use for the request
     * @param url           URL to request
     * @param listener      Listener for successful data receipt
     * @param errorListener Listener for errors in the request
     */
    public JsonRequest(int method,
                   String url,
                   p.b_2<String> listener,
                   p.a errorListener)
    {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * Returns the body as UTF-8 bytes, or null when there is none.
     */
    @Override
    public byte[] f() {
        try {
            // UTF-8 is a required charset in Java, so the catch branch is not expected to run.
            return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Log.wtf("Volley",
                    u.a(
                        "Unsupported Encoding while trying to get the bytes of %s using %s",
                        body,
                        "utf-8"
                    )
            );
            return null;
        }
    }

    /**
     * Returns the content type of the body.
     */
    @Override
    public String g() {
        return CONTENT_TYPE;
    }

    /**
     * Delivers success response object.
     * @param data Parsed response
     */
    @Override
    public void b(Object data) {
        // The cast matches p(j), which always builds a String result.
        String val = (String)data;
        listener.a(val);
    }

    /**
     * Returns the same bytes as f().
     */
    @Override
    public byte[] l() {
        // Kept in step with f() so both body hooks send the same bytes.
        return f();
    }

    /**
     * Returns the same content type as g().
     */
    @Override
    public String m() {
        return CONTENT_TYPE;
    }

    /**
     * Parses the raw network response into a string together with its cache entry.
     *
     * @param networkResponse Response from the network
     * @return The parsed response
     */
    @Override
    public p<String> p(j networkResponse) {
        String response = AppUtils.bodyToString(networkResponse);
        return new p<>(
            response,
            c.p.a.t(networkResponse)
        );
    }
}
