/*
 * Sends a text message for a user, sub-user and vehicle to messaging/sendmessage, writing the four
 * public fields into one JSON object.
 */
package app.net.messaging;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMessageRequest extends ServiceRequest {
	public String userId, subUserId, vehicleId;
	public String messageText;

	public SendMessageRequest(ServiceConfig config) {
		super("messaging/sendmessage", config);
	}

	@Override
	public String getPayload() {
		JSONObject payload = new JSONObject();
		// The key names differ from the emergency request: userid and vehicleid here, user_id and
		// vehicle_id there.
		try {
			payload.put("sub_user_id", subUserId);
			payload.put("userid", userId);
			payload.put("vehicleid", vehicleId);
			payload.put("messagetext", messageText);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return payload.toString();
	}

	@Override
	public int getCode() {
		return 1102;
	}
}
