package app.net.json;

import app.net.chain.ResponseConverter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a {@code String} response to a JSONObject.
 */
public class JsonObjectConverter implements ResponseConverter<Object, Object> {

    /**
     * Shared {@code JsonObjectConverter} instance.
     */
    public static final JsonObjectConverter INSTANCE = new JsonObjectConverter();

    @Override
    public Object convert(Object o) throws JSONException {
    	// Input must be a String holding a JSON object; anything else throws and reaches the
    	// chained target as an error.
    	String stringResponse = (String)o;
    	return new JSONObject(stringResponse);
    }
}
