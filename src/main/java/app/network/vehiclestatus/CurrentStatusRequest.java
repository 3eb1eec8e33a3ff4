/*
 * Asks wsvehicle_statuses/current_status for a vehicle's status, stating in the payload that stops
 * will be acknowledged. The response is parsed as a JSON array, and processStops picks out its
 * stop object. When that stop has no event id, an AckStopsRequest carrying its garmin stop id is
 * executed right away.
 */
package app.network.vehiclestatus;

import app.util2.AppUtils;
import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;
import app.net.wsevents.AckStopsRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentStatusRequest extends ServiceRequest {

    /**
     * Integer.MIN_VALUE marks an unset id; callers set the id before the response arrives,
     * otherwise the acknowledgement carries that value.
     */
    public int vehicleId = Integer.MIN_VALUE;

    @Override
    public void _onResponse(String response) {
        running = false;
        try {
            // A body that is not a JSON array throws here; the trace is printed and no stop is
            // handled.
            processStops(new JSONArray(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPayload() {
        JSONObject json = new JSONObject();
        try {
            json.put("will_ack_stops", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override public int getCode() {
        return 1400;
    }

    @Override public int getTimeout() {
        return 30000;
    }

    @Override public int getMaxRetries() {
        return 0;
    }


    public CurrentStatusRequest(ServiceConfig config) {
        super("wsvehicle_statuses/current_status", config);
    }


    public void processStops(JSONArray arr) {

        // A null return means the array had nothing under stop, so nothing is acknowledged.
        JSONObject obj = AppUtils.findJsonObject(arr, "stop");
        if (obj == null) return;

        String description = obj.optString("description", "");
        double destLat = obj.optDouble("lat", 1000);
        double destLon = obj.optDouble("lon", 1000);
        int stopEventId = obj.optInt("event_id", Integer.MIN_VALUE);
        // A missing garmin_stop_id becomes Integer.MIN_VALUE and is put into the list unchanged.
        int garminStopId = obj.optInt("garmin_stop_id", Integer.MIN_VALUE);

        // Only stops that carry no event id are acknowledged
        boolean transport = stopEventId != Integer.MIN_VALUE ? false : true;

        if(!transport) return;

        JSONArray stops = new JSONArray();
        stops.put(garminStopId);

        // The acknowledgement names this request's vehicle.
        new AckStopsRequest(vehicleId, stops, config).execute();

    }
}
