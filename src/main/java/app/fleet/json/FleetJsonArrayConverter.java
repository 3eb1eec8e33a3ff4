package app.fleet.json;

import app.parse.vehicle.VehicleListParser;
import app.net.chain.ResponseConverter;

import org.json.JSONArray;
import org.json.JSONException;

public class FleetJsonArrayConverter implements ResponseConverter<Object, Object> {

	public static final FleetJsonArrayConverter INSTANCE = new FleetJsonArrayConverter();

    @Override
    public Object convert(Object o) throws JSONException {
    	// The response must be a String; a new parser for each call keeps no state between
    	// responses.
    	String fleetResponse = (String)o;
        VehicleListParser vlp = new VehicleListParser();
        vlp.jsonArray = new JSONArray(fleetResponse);
        return vlp.parse();
    }
}
