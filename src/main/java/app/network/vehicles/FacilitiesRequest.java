/*
 * Fetches the facility list from wsvehicles/facilities and stores it on a Fleet. The constructor
 * chains facilitiesCallback behind a JSON array converter. When a response arrives, the map_marker
 * object of each array entry goes through one shared FacilityParser, and the collected facilities
 * are handed to the fleet.
 */
package app.network.vehicles;

import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.entities.places.Facility;

import app.parse.place.FacilityListParser;
import app.parse.place.FacilityParser;
import app.parse.place.PlaceParser;
import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;
import app.net.chain.ChainableCallback;
import app.net.json.JsonArrayConverter;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Retrieves all of the facilities
 */
public class FacilitiesRequest extends ServiceRequest {

    /**
     * Holds the latest response array and the per-entry parser that is reused across calls.
     */
    public FacilityListParser facilityListParser = new FacilityListParser();
    public Fleet fleet;

    @Override public int getCode() {
        return 1500;
    }

    @Override public int getTimeout() {
        return 30000;
    }

    @Override public boolean isQueued() {
        return true;
    }


    public FacilitiesRequest(ServiceConfig config, Fleet fleet) {
        super("wsvehicles/facilities", config);
        // facilitiesCallback is already non-null here because field initializers run as soon as
        // super(...) returns.
        chainResponseCallbackLast(facilitiesCallback, JsonArrayConverter.INSTANCE);
        this.fleet = fleet;
    }


    public ChainableCallback<JSONArray> facilitiesCallback = new ChainableCallback<JSONArray>() {

        @Override public void _onResponse(JSONArray array) {
            facilityListParser.jsonArray = array;
            LinkedList<Facility> facilities = new LinkedList<>();
            // The sub-parser is created on first use and then reused for every entry and for later
            // responses.
            if (facilityListParser.facilityParser == null) {
                facilityListParser.facilityParser = new FacilityParser();
            }
            // Parsing stops at the first entry that is not an object
            for (int i = 0; i < facilityListParser.jsonArray.length(); i++) {
                JSONObject item = facilityListParser.jsonArray.optJSONObject(i);
                if (item == null) {
                    break;
                }
                // optJSONObject gives null when map_marker is missing or not an object; that entry
                // is skipped.
                JSONObject marker = item.optJSONObject("map_marker");
                if (marker == null) {
                    continue;
                }
                // The same parser serves every entry, so json and place are reassigned on each
                // pass before parse() runs.
                PlaceParser parser = facilityListParser.facilityParser;
                parser.json = marker;
                parser.place = new Facility();
                facilities.add((Facility) parser.parse());
            }
            // An empty array, or one whose first entry is not an object, still passes an empty
            // list to fleet.
            fleet.setFacilities(facilities);
        }

        // Errors are ignored here, so this callback leaves the fleet's facilities as they were.
        @Override public void _onError(Exception e) {
        }
    };
}
