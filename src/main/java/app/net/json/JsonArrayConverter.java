package app.net.json;

import app.net.chain.ResponseConverter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Converts {@code String} responses to JSONArrays.
 */
public class JsonArrayConverter implements ResponseConverter<String, JSONArray> {

    /**
     * Shared {@code JsonArrayConverter} instance.
     */
    public static final JsonArrayConverter INSTANCE = new JsonArrayConverter();

    @Override
    public JSONArray convert(String stringResponse) throws JSONException {
    	// Malformed JSON throws JSONException, which the chain passes to the target's onError.
        return new JSONArray(stringResponse);
    }
}
