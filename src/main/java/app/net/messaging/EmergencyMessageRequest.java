/*
 * Builds the emergency message body for the messaging/emergency path: callers fill the public
 * identity and position fields, and getPayload writes them into one JSON object whose time field
 * was fixed when the request was constructed.
 */
package app.net.messaging;

import com.pelrilio.torreren.model.util.TimestampFormatting;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;
import app.util2.ServerClock;

import org.json.JSONException;
import org.json.JSONObject;

public class EmergencyMessageRequest extends ServiceRequest {
	public String subUserId, userId, vehicleId;
	public String timestamp = "", latitude = "", longitude = "", accuracy = "", speed = "", altitude = "", heading = "";

	public EmergencyMessageRequest(ServiceConfig config) {
		super("messaging/emergency", config);
		// The timestamp comes from the server clock at construction, so it records when the
		// request was built, not when it is sent.
		timestamp = TimestampFormatting.postToServerFormat(ServerClock.instance.now());
	}

	@Override
	public String getPayload() {
		JSONObject payload = new JSONObject();
		try {
			payload.put("time", timestamp);
			payload.put("sub_user_id", subUserId);
			payload.put("user_id", userId);
			payload.put("vehicle_id", vehicleId);
			payload.put("lat", latitude);
			payload.put("lon", longitude);
			payload.put("speed", speed);
			payload.put("accuracy", accuracy);
			payload.put("altitude", altitude);
			payload.put("heading", heading);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return payload.toString();
	}

	@Override
	public int getCode() {
		return 1100;
	}

	@Override
	public boolean isPersistent() {
		return true;
	}
}
