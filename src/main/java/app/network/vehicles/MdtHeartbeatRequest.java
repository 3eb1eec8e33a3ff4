/*
 * Sends a heartbeat for one vehicle to wsvehicles/mdtheartbeat, with code 1403 and no retries.
 */
package app.network.vehicles;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MdtHeartbeatRequest extends ServiceRequest {
    public int vehicleId;

    @Override public int getCode() {
        return 1403;
    }


    /**
     * The body is {"vehicleid": id}. This key has no underscore, unlike vehicle_id in the other
     * requests, and an unset vehicleId goes out as 0.
     */
    @Override public String getPayload() {
        JSONObject json = new JSONObject();
        try {
            json.put("vehicleid", vehicleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    @Override public int getMaxRetries() {
        return 0;
    }

    public MdtHeartbeatRequest(ServiceConfig config) {
        super("wsvehicles/mdtheartbeat", config);
    }
}
