/*
 * Builds the set_status payload from the fields a caller filled, leaving out null references and
 * an unset event id.
 */
package app.network.vehiclestatus;

import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SetStatusRequest extends ServiceRequest {

    public String statusTime;

    public VehicleStatusGroup status;
    public VehicleStatusGroup currentStatus;

    /**
     * Both -1 and 0 count as no event, so eventId 5 is sent as event_id while 0 is omitted.
     */
    public int eventId = -1;
    public int vehicleId;
    public int subUserId;

    public String cancellationReason;

    @Override public String getPayload() {

        JSONObject json = new JSONObject();
        try {

            // statusTime is passed through as given, with no formatting.
            if (statusTime != null) {
                json.put("statustime", statusTime);
            }

            if (status != null) {
                // Status groups are sent by id only, through getId().
                json.put("status_id", status.getId());
            }

            if (eventId != -1 && eventId != 0) {
                json.put("event_id", eventId);
            }

            if (currentStatus != null) {
                json.put("current_status_id", currentStatus.getId());
            }

            if (cancellationReason != null) {
                json.put("cancellation_reason_text", cancellationReason);
            }

            // vehicle_id and sub_user_id are always present and default to 0 when unset.
            json.put("vehicle_id", vehicleId);
            json.put("sub_user_id", subUserId);

        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike the other requests here, a JSONException yields an empty body instead of the
            // partly built JSON.
            return "";
        }

        return json.toString();
    }

    @Override public boolean isPersistent() {
        return true;
    }

    @Override public int getCode() {
        return 1401;
    }


    public SetStatusRequest(ServiceConfig config) {
        super("wsvehicle_statuses/set_status", config);
    }
}
