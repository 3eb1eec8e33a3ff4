/*
 * Converts a JSON array of "vehicle"-wrapping objects into a linked list of Vehicle objects. One
 * loop builds each vehicle's GPS data, crew, status group, vehicle group and event statuses. The
 * helper parsers inside one VehicleParser act mostly as holders: their json fields are overwritten
 * for each vehicle, and only the status group parser's own parse method is called. Parsing stops
 * at the first element that is not an object or lacks "vehicle", returning what was built so far.
 * Set jsonArray before calling parse.
 */
package app.parse.vehicle;

import android.text.TextUtils;

import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.EntityUtil;
import com.pelrilio.torreren.model.entities.FleetEntityGroup;
import com.pelrilio.torreren.model.entities.vehicles.EventStatus;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;
import com.pelrilio.torreren.model.entities.vehicles.VehicleGPS;
import com.pelrilio.torreren.model.entities.vehicles.VehicleGroup;
import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ParsedResult;

public class VehicleListParser extends ParsedResult<LinkedList<Vehicle>>
{
    public JSONArray jsonArray;
    /**
     * Created on the first parse when null; if a caller supplies one, its sub-parsers are reused.
     */
    public VehicleParser vehicleParser;

    @Override
    public LinkedList<Vehicle> parse()
    {
        LinkedList<Vehicle> result = new LinkedList<Vehicle>();
        JSONObject entry = null;
        JSONObject vehicleJson = null;
        if (vehicleParser == null) vehicleParser = new VehicleParser();
        for (int index = 0 ; index < jsonArray.length() ; index++)
        {
            entry = jsonArray.optJSONObject(index);
            if (entry == null) return result;
            vehicleJson = entry.optJSONObject("vehicle");
            if (vehicleJson == null) return result;
            vehicleParser.json = vehicleJson;
            Vehicle vehicle = new Vehicle();
            // Missing numbers take MAX_VALUE as a sentinel, so a missing "lat" or "lon" yields a
            // MapPoint with that value in place of a coordinate.
            vehicle.setId(vehicleParser.json.optInt("id", Integer.MAX_VALUE));
            vehicle.setMapPoint(new MapPoint(vehicleParser.json.optDouble("lat", Double.MAX_VALUE), vehicleParser.json.optDouble("lon", Double.MAX_VALUE)));
            vehicle.setUserId(vehicleParser.json.optInt("userid", Integer.MAX_VALUE));
            vehicle.setStatusGroupId(vehicleParser.json.optInt("statusid", Integer.MAX_VALUE));
            // Without "mapicon", the icon falls back to the ambulance image path.
            vehicle.setIcon(vehicleParser.json.optString("mapicon", "/images/ambulance.png"));
            vehicle.setName(vehicleParser.json.optString("name", ""));
            vehicle.setDescription(vehicleParser.json.optString("description", ""));

            // GPS fields are read from the same vehicle object, not from a nested one; gpsParser
            // only points at it.
            VehicleGpsParser gpsParser = vehicleParser.gpsParser;
            gpsParser.json = vehicleParser.json;
            VehicleGPS gps = new VehicleGPS();
            gps.setType(gpsParser.json.optString("gpstype", ""));
            gps.setDevice_id(gpsParser.json.optString("GPS_DEVICE_ID_KEY", ""));
            gps.setPhoneNumber(gpsParser.json.optString("gpsphonenumber", ""));
            gps.setSpeed(gpsParser.json.optInt("speed", Integer.MAX_VALUE));
            gps.setAverageSpeed(gpsParser.json.optInt("averagespeed", Integer.MAX_VALUE));
            gps.setHeading(gpsParser.json.optString("heading", ""));
            gps.setAltitude(gpsParser.json.optInt("altitude", Integer.MAX_VALUE));
            gps.setLastUpdateTime(gpsParser.json.optString("latestpositiontime", ""));
            gps.setLastUpdateId(gpsParser.json.optLong("latestpositionid", Long.MAX_VALUE));
            gps.setAccuracy(gpsParser.json.optDouble("accuracy", Double.MAX_VALUE));
            gps.setPreviousUpdateId(gpsParser.json.optLong("previouspositionid", Long.MAX_VALUE));

            JSONObject reverseGeocodeAddress = null;
            // REVERSE_GEOCODE_ADDRESS holds a JSON document encoded as a string, so it is parsed
            // separately and its FULL_ADDRESS is read.
            String reverseGeocodeAddressString = gpsParser.json.optString("REVERSE_GEOCODE_ADDRESS", null);
            String geocodeAddress = "";
            if (!EntityUtil.fieldEmpty(reverseGeocodeAddressString))
            {
                try
                {
                    reverseGeocodeAddress = new JSONObject(reverseGeocodeAddressString);
                    geocodeAddress = reverseGeocodeAddress.optString("FULL_ADDRESS", "");
                }
                catch (JSONException e)
                {
                    // If the embedded string is malformed, the error is logged and the geocode
                    // address stays empty; the vehicle is still added.
                    e.printStackTrace();
                }
            }
            gps.setGeocodeAddress(geocodeAddress);
            vehicle.setGps(gps);
            vehicle.setStatusChangeTime(vehicleParser.json.optString("statuschangetime", ""));

            // Missing notes become an empty string, which the crew pattern cannot match, so the
            // crew is null.
            vehicleParser.notesParser.notes = vehicleParser.json.optString("notes", "");
            // Crew names follow the bold, underlined "Crew" label in the notes markup
            Matcher matcher = Pattern.compile("<b><u>Crew.?</u></b>&nbsp;(.+?)??<")
                                     .matcher(vehicleParser.notesParser.notes);
            // Crew is null when the label is missing, and also when "&nbsp;" is directly followed
            // by "<", since the optional group then matches nothing. For "&nbsp;Ann<" the group
            // captures "Ann".
            vehicle.setCrew(matcher.find() ? matcher.toMatchResult().group(1) : null);

            // optJSONObject gives null when "vehicle_status" is absent or not an object, and the
            // status group parser then returns null.
            vehicleParser.statusGroupParser.json = vehicleParser.json.optJSONObject("vehicle_status");
            FleetEntityGroup group = vehicleParser.statusGroupParser.parse();
            // A null group, or one with no name, is replaced by a fresh VehicleStatusGroup named
            // "No Group", so every vehicle gets a parent group.
            if (group == null || TextUtils.isEmpty(group.getName()))
            {
                group = new VehicleStatusGroup();
                group.setName("No Group");
            }
            vehicle.setParentGroup(group);
            // VehicleGroup receives the raw "group" object, which is null when the key is missing
            // or not an object.
            VehicleGroup vehicleGroup = new VehicleGroup(vehicleParser.json.optJSONObject("group"));
            vehicle.setVehicleGroup(vehicleGroup);

            EventStatusListParser statusListParser = vehicleParser.eventStatusListParser;
            // A missing "event_statuses" array leaves the vehicle with an empty list rather than
            // null.
            statusListParser.jsonArray = vehicleParser.json.optJSONArray("event_statuses");
            ArrayList<EventStatus> eventStatuses = new ArrayList<EventStatus>();
            if (statusListParser.jsonArray != null)
            {
                for (int k = 0 ; k < statusListParser.jsonArray.length() ; k++)
                {
                    // The one shared status parser is repointed at each element. A non-object
                    // element gives null json and is skipped, whereas the outer loop stops at such
                    // an element.
                    statusListParser.statusParser.json = statusListParser.jsonArray.optJSONObject(k);
                    EventStatusParser statusParser = statusListParser.statusParser;
                    EventStatus status;
                    if (statusParser.json == null)
                    {
                        status = null;
                    }
                    else
                    {
                        status = new EventStatus();
                        status.setCommonStatusName(statusParser.json.optString("common_status_name", ""));
                        // A missing event id, heading coordinate or status id falls back to
                        // MAX_VALUE. The heading latitude and longitude are stored as separate
                        // values, not as a MapPoint.
                        status.setEventId(statusParser.json.optInt("event_id", Integer.MAX_VALUE));
                        status.setHeadingToLat(statusParser.json.optDouble("heading_to_lat", Double.MAX_VALUE));
                        status.setHeadingToLon(statusParser.json.optDouble("heading_to_lon", Double.MAX_VALUE));
                        status.setStatusId(statusParser.json.optInt("status_id", Integer.MAX_VALUE));
                        status.setStatusChangeTime(statusParser.json.optString("status_change_time_utc", ""));
                    }
                    if (status != null) eventStatuses.add(status);
                }
            }
            vehicle.setEventStatuses(eventStatuses);

            result.add(vehicle);
        }
        return result;
    }
}
