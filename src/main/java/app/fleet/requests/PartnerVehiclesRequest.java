/*
 * Fetches partner vehicles from api/partner_vehicles and replaces the fleet's partner vehicles
 * with the parsed list. Unlike the active vehicle request, this one passes the whole response
 * array straight to a VehicleListParser with no wrapper object to unpack. The request is queued,
 * has a timeout value of 30000 and is never retried.
 */
package app.fleet.requests;

import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import java.util.LinkedList;

import org.json.JSONArray;

import app.parse.vehicle.VehicleListParser;
import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;
import app.net.chain.ChainableCallback;
import app.net.json.JsonArrayConverter;

public class PartnerVehiclesRequest extends ServiceRequest {

	public ChainableCallback<JSONArray> responseCallback;
	public Fleet fleet;
	
	public PartnerVehiclesRequest(ServiceConfig config, Fleet fleet) {
		super("api/partner_vehicles", config);
		responseCallback = 
				new ChainableCallback() {

					@Override
					public void _onResponse(Object arg) {
						JSONArray array = (JSONArray)arg;
						// A new parser is created for each response, so no parser state carries
						// over between responses.
						VehicleListParser listParser = new VehicleListParser();
						listParser.jsonArray = array;
						LinkedList<Vehicle> vehicles = listParser.parse();
						PartnerVehiclesRequest.this.fleet.setPartnerVehicles(vehicles);
					}

					@Override
					public void _onError(Exception e) {}
				};
		// fleet is assigned before chaining, and the callback reads it when the response arrives.
		this.fleet = fleet;
		chainResponseCallbackLast(responseCallback, JsonArrayConverter.INSTANCE);
	}

	@Override
	public int getCode() {
		return 1004;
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
