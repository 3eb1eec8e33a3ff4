/*
 * Calls wsvehicle_statuses/all_vehicle_statuses with code 1402 and adds no payload or response
 * handling of its own.
 */
package app.network.vehiclestatus;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;

public class AllVehicleStatusesRequest extends ServiceRequest {

    @Override public int getCode() {
        return 1402;
    }


    public AllVehicleStatusesRequest(ServiceConfig config) {
        super("wsvehicle_statuses/all_vehicle_statuses", config);
    }
}
