/*
 * Holds one stop's description, coordinates and event id, built either from a JSON stop object or
 * from stored values, and is Serializable so it can travel in a Bundle.
 */
package app.stop;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A POJO that contains information about a stop. Can be persisted by storing its properties in
 * {@link app.prefs.AppPreferences}.
 */
public class StopInfo implements Serializable {

    public String description;
    public double latitude = Float.MIN_VALUE;
    public double longitude = Double.MIN_VALUE;
    public int eventId;

    public StopInfo(JSONObject stop) {
        this.description = stop.optString("description", "");
        // A missing lat or lon becomes 1000.0, outside any valid coordinate range, and a missing
        // event_id becomes Integer.MIN_VALUE.
        this.latitude = stop.optDouble("lat", 1000.0);
        this.longitude = stop.optDouble("lon", 1000.0);
        this.eventId = stop.optInt("event_id", Integer.MIN_VALUE);
    }

    /**
     * Float coordinates match the float values that the stop handling writes to preferences.
     */
    public StopInfo(int eventId, String description, float lat, float lon) {
        this.eventId = eventId;
        this.description = description;
        this.latitude = lat;
        this.longitude = lon;
    }

    @Override
    public String toString() {
        return "{" +
                "description: " + description +
                ", latitude: " + latitude +
                ", longitude: " + longitude +
                ", event id: " + eventId +
                "}";
    }
}
