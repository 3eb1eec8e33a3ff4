/*
 * Builds the set_destination payload from whichever fields the caller filled. Integer.MIN_VALUE
 * marks a field as unset, and an unset field's key is left out of the payload.
 */
package app.network.vehiclestatus;

import com.pelrilio.torreren.model.util.TimestampFormatting;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SetDestinationRequest extends ServiceRequest {

    public int facilityId = Integer.MIN_VALUE;
    public int postId = Integer.MIN_VALUE;
    public int vehicleId;
    public int subUserId;
    /**
     * These fields are long but are compared against the int sentinel widened to long; the
     * widening is exact, so the checks still match.
     */
    public long timestamp = Integer.MIN_VALUE;
    public long eventId = Integer.MIN_VALUE;

    @Override public String getPayload() {

        JSONObject json = new JSONObject();
        try {

            // Example: with only facilityId = 12 set, the body carries facility_id 12 plus
            // vehicle_id and sub_user_id, and has no event_id, timestamp or post_id.
            if (eventId != Integer.MIN_VALUE) {
                json.put("event_id", eventId);
            }

            if (timestamp != Integer.MIN_VALUE) {
                json.put("timestamp", TimestampFormatting.postToServerFormat(timestamp));
            }

            if (facilityId != Integer.MIN_VALUE) {
                json.put("facility_id", facilityId);
            }

            if (postId != Integer.MIN_VALUE) {
                json.put("post_id", postId);
            }

            // These two keys are always written; if unset, they go out as 0.
            json.put("vehicle_id", vehicleId);
            json.put("sub_user_id", subUserId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    @Override public boolean isPersistent() {
        return true;
    }

    @Override public int getCode() {
        return 1405;
    }


    public SetDestinationRequest(ServiceConfig config) {
        super("wsvehicle_statuses/set_destination", config);
    }
}
