/*
 * Requests mileage for one event from wsevents/mileage, sending only event_id.
 */
package app.net.wsevents;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MileageRequest extends ServiceRequest {
	/**
	 * Defaults to -1, so a request whose field is never set still sends event_id -1 instead of
	 * leaving the key out.
	 */
	public int eventId = -1;

	public MileageRequest(ServiceConfig config) {
		super("wsevents/mileage", config);
	}

	@Override
	public String getPayload() {
		JSONObject payload = new JSONObject();
		try {
			payload.put("event_id", eventId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return payload.toString();
	}

	@Override
	public int getCode() {
		return 1203;
	}
}
