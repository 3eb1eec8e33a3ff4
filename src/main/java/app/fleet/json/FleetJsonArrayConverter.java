/*
 * Turns a raw fleet response string into a list of vehicles for a callback chain by parsing it as
 * a JSONArray and handing that array to a VehicleListParser.
 */
package app.fleet.json;

import app.parse.vehicle.VehicleListParser;
import app.net.chain.ResponseConverter;

import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.LinkedList;

public class FleetJsonArrayConverter implements ResponseConverter<String, LinkedList<Vehicle>> {

	public static final FleetJsonArrayConverter INSTANCE = new FleetJsonArrayConverter();

    @Override
    public LinkedList<Vehicle> convert(String fleetResponse) throws JSONException {
    	// A new parser for each call keeps no state between responses.
        VehicleListParser parser = new VehicleListParser();
        // Malformed input throws JSONException here, before the parser runs.
        parser.jsonArray = new JSONArray(fleetResponse);
        return parser.parse();
    }
}
