/*
 * Fetches the landmark list from wsvehicles/landmarks and stores it on a Fleet. The constructor
 * chains landmarksCallback behind a JSON array converter. On each response, the map_marker object
 * of every entry goes through one shared LandmarkParser, and the resulting landmarks are handed to
 * the fleet.
 */
package app.network.vehicles;

import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.entities.places.Landmark;

import app.parse.place.LandmarkListParser;
import app.parse.place.LandmarkParser;
import app.parse.place.PlaceParser;
import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;
import app.net.chain.ChainableCallback;
import app.net.json.JsonArrayConverter;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Retrieves all of the landmarks
 */
public class LandmarksRequest extends ServiceRequest {

    /**
     * Keeps the latest response array and the reused landmark sub-parser between responses.
     */
    public LandmarkListParser landmarkResults = new LandmarkListParser();
    public Fleet fleet;

    @Override public int getCode() {
        return 1502;
    }

    @Override public int getTimeout() {
        return 30000;
    }

    @Override public boolean isQueued() {
        return true;
    }


    public LandmarksRequest(ServiceConfig config, Fleet fleet) {
        super("wsvehicles/landmarks", config);
        // landmarksCallback is already assigned at this point because field initializers run right
        // after super(...) returns.
        chainResponseCallbackLast(landmarksCallback, JsonArrayConverter.INSTANCE);

        this.fleet = fleet;
    }

    public ChainableCallback<JSONArray> landmarksCallback = new ChainableCallback<JSONArray>() {

        @Override public void _onResponse(JSONArray array) {
            landmarkResults.jsonArray = array;
            LinkedList<Landmark> landmarks = new LinkedList<>();
            // The parser is created once, on first use, and then shared by all entries.
            if (landmarkResults.landmarkParser == null) {
                landmarkResults.landmarkParser = new LandmarkParser();
            }
            // Parsing stops at the first entry that is not an object
            for (int i = 0; i < landmarkResults.jsonArray.length(); i++) {
                JSONObject item = landmarkResults.jsonArray.optJSONObject(i);
                if (item == null) {
                    break;
                }
                // null when map_marker is absent or not an object; that entry is skipped.
                JSONObject marker = item.optJSONObject("map_marker");
                if (marker == null) {
                    continue;
                }
                // Because one parser handles every entry, its json and place are reset on each
                // pass before parse() runs.
                PlaceParser parser = landmarkResults.landmarkParser;
                parser.json = marker;
                parser.place = new Landmark();
                landmarks.add((Landmark) parser.parse());
            }
            // With an empty array, or a first entry that is not an object, fleet receives an empty
            // list.
            fleet.setLandmarks(landmarks);
        }

        // A failed request leaves the fleet's landmarks untouched.
        @Override public void _onError(Exception e) {}
    };
}
