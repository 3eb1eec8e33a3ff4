/*
 * Copies one JSON object's place fields into the Place held in the place field. A landmark-typed
 * Place is created only when none was preset. The facility, landmark and post subclasses inherit
 * this unchanged, so a caller can preset place to another Place instance and have that instance
 * filled. Missing strings become empty and missing numbers become MAX_VALUE. The icon is the
 * exception: it falls back to a building image path.
 */
package app.parse.place;

import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.places.Place;

import org.json.JSONObject;

import app.model.ParsedResult;

public class PlaceParser extends ParsedResult<Place>
{
    public JSONObject json;
    public Place place;

    public Place parse()
    {
        // Because place is kept after parse, a second call without resetting it overwrites and
        // returns that same object.
        if (place == null) place = new Place(FleetEntity.LANDMARK_TYPE);
        place.setId(json.optInt("id", Integer.MAX_VALUE));
        place.setUserId(json.optInt("userid", Integer.MAX_VALUE));
        place.setName(json.optString("name", ""));
        place.setDescription(json.optString("description", ""));
        place.setIcon(json.optString("image", "/images/building.png"));
        place.setMapPoint(new MapPoint(json.optDouble("lat", Double.MAX_VALUE), json.optDouble("lon", Double.MAX_VALUE)));
        place.setMarkerType(json.optInt("markertype", Integer.MAX_VALUE));
        place.setDiversion(json.optBoolean("diversion", false));
        place.setException(json.optBoolean("exception", false));
        place.setExceptionDetails(json.optString("exception_details", ""));
        place.setCadId(json.optString("cad_id", ""));
        place.setAddress1(json.optString("address1", ""));
        place.setAddress2(json.optString("address2", ""));
        place.setCity(json.optString("city", ""));
        place.setState(json.optString("state", ""));
        place.setZipCode(json.optString("zipcode", ""));
        place.setPhoneNumber(json.optString("phone_number", ""));

        return place;
    }
}
