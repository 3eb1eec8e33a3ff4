package app.net.chain;

import org.json.JSONException;

/**
 * Response converter is used by asynchronous callback chains and increases the
 * level of abstraction of data. For example, a callback chain may use a
 * response conversion to convert strings to JSONObjects, among other things.
 */
public interface ResponseConverter<ResponseType, ConversionType> {
    /**
     * Any exception thrown here goes to the chained target's onError in place of a response.
     */
    public ConversionType convert(ResponseType in) throws JSONException;
}
