/*
 * Fetches active vehicles from api/vehicles?active=true and replaces the fleet's vehicle list. The
 * response array's first object must hold a vehiclelist object, whose vehicles array is parsed by
 * the vehicleParser field, reused across responses. The request is queued, has a timeout value of
 * 30000 and is never retried.
 */
package app.fleet.requests;

import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.parse.vehicle.VehicleListParser;
import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;
import app.net.chain.ChainableCallback;
import app.net.json.JsonArrayConverter;

public class VehicleListRequest extends ServiceRequest {

	public ChainableCallback<JSONArray> responseCallback;
	/**
	 * This parser is shared by every response to this instance, and each response overwrites its
	 * jsonArray before parsing.
	 */
	public VehicleListParser vehicleParser = new VehicleListParser();
	public Fleet fleet;
	
	public VehicleListRequest(ServiceConfig config, Fleet fleet) {
		super("api/vehicles?active=true", config);
		chainResponseCallbackLast(responseCallback = 
				new ChainableCallback() {

					@Override
					public void _onResponse(Object arg) {
						JSONObject json = ((JSONArray)arg).optJSONObject(0);
						// If the first element or its vehiclelist object is absent, setVehicles is
						// not called and the fleet keeps its previous vehicles.
						if (json != null) {
							json = json.optJSONObject("vehiclelist");
							if (json != null) {
								JSONArray array = json.optJSONArray("vehicles");
								vehicleParser.jsonArray = array;
								LinkedList<Vehicle> list = vehicleParser.parse();
								VehicleListRequest.this.fleet.setVehicles(list);
							}
						}
					}

					@Override
					public void _onError(Exception e) {}
				}, 
			JsonArrayConverter.INSTANCE);
		// The callback reads this field at response time, so assigning it after chaining still
		// gives the callback the fleet.
		this.fleet = fleet;
	}

	@Override
	public int getCode() {
		return 1000;
	}

	@Override
	public int getTimeout() {
		return 30000;
	}

	@Override
	public int getMaxRetries() {
		return 0;
	}

	@Override
	public boolean isQueued() {
		return true;
	}
}
