package app.net.wsevents;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for the assigned calls; the stops of the received calls are acknowledged.
 */
public class GetAssignedCallsRequest extends ServiceRequest {
	/**
	 * The ID of the vehicle whose stops are acknowledged
	 */
	public int vehicleId;

	/**
	 * Creates an instance of {@link GetAssignedCallsRequest}.
	 * @param config The configuration to be used when sending the request to the server
	 */
	public GetAssignedCallsRequest(ServiceConfig config) {
		super("wsevents/getassignedcalls", config);
	}

	/**
	 * Receives the response string and handles it.
	 * @param stringResponse The raw string data received
	 */
	@Override
	public void _onResponse(String stringResponse) {
		// running is cleared before parsing, so a malformed response still leaves the request not
		// running.
		running = false;
		try {
			JSONArray calls = new JSONArray(stringResponse);
			handleCalls(calls);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getPayload() {
		JSONObject json = new JSONObject();
		JSONArray excludedTypes = new JSONArray();
		try {
			// Asks the server to leave out calls of type End of Call and flags that the stops will
			// be acknowledged, which handleCalls does.
			excludedTypes.put("End of Call");
			json.put("excluded_types", excludedTypes);
			json.put("will_ack_stops", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * An empty list sends no acknowledgement. One call without an event or a garmin_stop_id aborts
	 * the whole batch, so no partial acknowledgement is sent. An unset vehicleId goes out as 0.
	 */
	public final void handleCalls(JSONArray calls) {
		if (calls.length() == 0) return;
		try {
			JSONArray stopIds = new JSONArray();
			for (int i = 0; i < calls.length(); i++) {
				JSONObject event = calls.getJSONObject(i).getJSONObject("event");
				stopIds.put(event.getInt("garmin_stop_id"));
			}
			new AckStopsRequest(vehicleId, stopIds, config).execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCode() {
		return 1200;
	}

	@Override
	public int getMaxRetries() {
		// A failed fetch is not retried.
		return 0;
	}

	@Override
	public int getTimeout() {
		return 30000;
	}
}
