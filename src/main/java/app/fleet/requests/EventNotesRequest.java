/*
 * Builds a non-persistent request for the notes of one event, with the event id placed in the
 * path. The payload is a JSON object whose excluded_types array holds the single entry End of
 * Call.
 */
package app.fleet.requests;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;

public class EventNotesRequest extends ServiceRequest {

	public EventNotesRequest(ServiceConfig config, int eventId) {
		// Locale.US keeps the id in ASCII digits, so event 42 gives event/42/notes whatever the
		// device locale.
		super(String.format(Locale.US, "event/%d/notes", eventId), config);
	}
	
	@Override
	public int getCode() {
		return 1409;
	}

	@Override
	public String getPayload() {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			array.put("End of Call");
			json.put("excluded_types", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public boolean isPersistent() {
		return false;
	}
}
