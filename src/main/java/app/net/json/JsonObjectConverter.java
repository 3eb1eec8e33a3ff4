package app.net.json;

import app.net.chain.ResponseConverter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a {@code String} response to a JSONObject.
 */
public class JsonObjectConverter implements ResponseConverter<String, JSONObject> {

    /**
     * Shared {@code JsonObjectConverter} instance.
     */
    public static final JsonObjectConverter INSTANCE = new JsonObjectConverter();

    @Override
    public JSONObject convert(String stringResponse) throws JSONException {
    	// Input must hold a JSON object; anything else throws and reaches the chained target as an
    	// error.
    	return new JSONObject(stringResponse);
    }
}
