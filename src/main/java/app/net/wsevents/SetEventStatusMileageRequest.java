/*
 * Uploads a batch of odometer entries to wsevents/set_event_status_mileage: callers add
 * OdometerEntry objects to mileages, and getPayload turns each one into a JSON object inside a
 * mileages array.
 */
package app.net.wsevents;

import com.pelrilio.torreren.model.entities.misc.OdometerEntry;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetEventStatusMileageRequest extends ServiceRequest {
	public List<OdometerEntry> mileages = new LinkedList<OdometerEntry>();

	public SetEventStatusMileageRequest(ServiceConfig config) {
		super("wsevents/set_event_status_mileage", config);
	}

	@Override
	public String getPayload() {
		JSONObject payload = new JSONObject();
		try {
			JSONArray mileagesJson = new JSONArray();

			// Entries keep their list order, and an empty list still sends mileages as an empty
			// array; a JSONException from any entry skips the final put below, leaving the payload
			// as {}.
			for (OdometerEntry entry : mileages) {
				JSONObject obj = new JSONObject();
				obj.put("status_id", entry.getStatusId());
				obj.put("mileage", entry.getMileage());
				obj.put("event_id", entry.getEventId());
				obj.put("vehicle_id", entry.getVehicleId());
				obj.put("start_odometer", entry.getStartOdometer());
				obj.put("end_odometer", entry.getEndOdometer());
				mileagesJson.put(obj);
			}

			payload.put("mileages", mileagesJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return payload.toString();
	}

	@Override
	public int getCode() {
		return 1203;
	}

	@Override
	public boolean isPersistent() {
		return true;
	}
}
