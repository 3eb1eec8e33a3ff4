/*
 * Reports a vehicle's latest location to wsvehicles/update_vehicle_position; callers fill
 * vehicleId and location before the payload is built.
 */
package app.network.vehicles;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;
import app.util2.LocationSnapshot;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateVehiclePositionRequest extends ServiceRequest {

    public int vehicleId;

    public LocationSnapshot location;

    @Override public int getCode() {
        return 1404;
    }

    /**
     * location must be non-null here; a null one throws NullPointerException, which the
     * JSONException catch does not stop.
     */
    @Override public String getPayload() {

        JSONObject json = new JSONObject();
        try {
            json.put("vehicle_id", vehicleId);
            // Appending "" turns each reading into a string, so a latitude of 40.5 is sent as
            // "40.5", while vehicle_id and time keep their own JSON types.
            json.put("lat", location.latitude + "");
            json.put("lon", location.longitude + "");
            json.put("speed", location.speedMph + "");
            json.put("altitude", location.altitudeFt + "");
            json.put("accuracy", location.accuracyFt + "");
            json.put("heading", location.bearing + "");
            json.put("time", location.timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    @Override public boolean isPersistent() {
        return true;
    }


    public UpdateVehiclePositionRequest(ServiceConfig config) {
        super("wsvehicles/update_vehicle_position", config);
    }
}
