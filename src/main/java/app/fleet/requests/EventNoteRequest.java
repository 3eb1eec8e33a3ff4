/*
 * Builds a persistent request that posts a note on an event to api/event_notes. The constructor
 * takes the event id, text and timestamp. vehicleId and subUserId stay 0 unless they are assigned
 * before the payload is built. getPayload serializes all five values as JSON and formats the
 * stored timestamp in the server posting format.
 */
package app.fleet.requests;

import com.pelrilio.torreren.model.util.TimestampFormatting;

import org.json.JSONException;
import org.json.JSONObject;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;

public class EventNoteRequest extends ServiceRequest {

	public EventNoteRequest(ServiceConfig config, int eventId, String text,
			long timestamp) {
		super("api/event_notes", config);
		this.eventId = eventId;
		this.text = text;
		this.timestamp = timestamp;
	}

	public int eventId;
	public String text;
	public long timestamp;
	public int vehicleId;
	public int subUserId;
	
	@Override
	public int getCode() {
		return 1406;
	}
	
	@Override
	public boolean isPersistent() {
		return true;
	}
	
	@Override
	public String getPayload() {
		JSONObject json = new JSONObject();
		try {
			json.put("event_id", eventId);
			// A null text drops the text key from the payload, since org.json removes keys whose
			// value is put as null.
			json.put("text", text);
			json.put("timestamp", 
					TimestampFormatting.postToServerFormat(timestamp));
			json.put("vehicle_id", vehicleId);
			json.put("sub_user_id", subUserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
