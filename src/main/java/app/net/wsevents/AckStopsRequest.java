/*
 * Acknowledges a set of stops for one vehicle through wsevents/ack_stops; both values are fixed at
 * construction and written unchanged into the payload.
 */
package app.net.wsevents;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AckStopsRequest extends ServiceRequest {

	public final int vehicleId;
	public final JSONArray stopIds;

	public AckStopsRequest(int vehicleId, JSONArray stopIds, ServiceConfig config) {
		super("wsevents/ack_stops", config);
		this.vehicleId = vehicleId;
		this.stopIds = stopIds;
	}

	@Override
	public String getPayload() {
		JSONObject payload = new JSONObject();
		try {
			payload.put("vehicle_id", vehicleId);
			// The caller's array is nested as it is, for example the integer stop ids that
			// GetAssignedCallsRequest collects.
			payload.put("stop_ids", stopIds);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return payload.toString();
	}

	@Override
	public int getCode() {
		return 1202;
	}
}
