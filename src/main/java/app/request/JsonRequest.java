package app.request;

import app.util2.AppUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends JSON text as the body and delivers the response to listener as a string.
 */
public class JsonRequest extends Request<String> {
    /**
     * The listener to send the result to.
     */
    public final Response.Listener<String> listener;
    /**
     * Stays null when built without a body, and getBody() then returns null.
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
    public Map<String, String> getHeaders() {
        // Only Accept is sent here; the content type comes from getBodyContentType() and
        // getPostBodyContentType().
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
                   Response.Listener<String> listener,
                   Response.ErrorListener errorListener)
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
                   Response.Listener<String> listener,
                   Response.ErrorListener errorListener)
    {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * Returns the body as UTF-8 bytes, or null when there is none.
     */
    @Override
    public byte[] getBody() {
        try {
            // UTF-8 is a required charset in Java, so the catch branch is not expected to run.
            return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            VolleyLog.wtf(
                    "Unsupported Encoding while trying to get the bytes of %s using %s",
                    body,
                    "utf-8"
            );
            return null;
        }
    }

    /**
     * Returns the content type of the body.
     */
    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    /**
     * Delivers success response object.
     * @param data Parsed response
     */
    @Override
    public void deliverResponse(String val) {
        listener.onResponse(val);
    }

    /**
     * Returns the same bytes as getBody().
     */
    @Override
    public byte[] getPostBody() {
        // Kept in step with getBody() so both body hooks send the same bytes.
        return getBody();
    }

    /**
     * Returns the same content type as getBodyContentType().
     */
    @Override
    public String getPostBodyContentType() {
        return CONTENT_TYPE;
    }

    /**
     * Parses the raw network response into a string together with its cache entry.
     *
     * @param networkResponse Response from the network
     * @return The parsed response
     */
    @Override
    public Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        String response = AppUtils.bodyToString(networkResponse);
        return Response.success(
            response,
            HttpHeaderParser.parseCacheHeaders(networkResponse)
        );
    }
}
