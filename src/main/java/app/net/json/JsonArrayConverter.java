package app.net.json;

import app.net.chain.ResponseConverter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Converts {@code String} responses to JSONArrays.
 */
public class JsonArrayConverter implements ResponseConverter<Object, Object> {

    /**
     * Shared {@code JsonArrayConverter} instance.
     */
    public static final JsonArrayConverter INSTANCE = new JsonArrayConverter();

    @Override
    public Object convert(Object o) throws JSONException {
    	// Input must be a String; malformed JSON throws JSONException, which the chain passes to
    	// the target's onError.
    	String stringResponse = (String)o;
        return new JSONArray(stringResponse);
    }
}
