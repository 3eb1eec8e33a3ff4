/*
 * Builds an EventPermissions from the "event" object inside json by copying seventeen named keys
 * into the matching setters. Callers assign json and then call toPermissions; the inherited
 * parse() still returns null.
 */
package app.model.parsers;

import com.pelrilio.torreren.model.entities.misc.EventPermissions;

import app.model.ParsedResult;

import org.json.JSONObject;

public class EventPermissionsParser extends ParsedResult<EventPermissions> {

    public JSONObject json;

    public EventPermissions toPermissions() {

        EventPermissions perms = new EventPermissions();
        // A null json, or one without an "event" key, yields a fresh EventPermissions on which no
        // setter has been called.
        if (json != null && json.has("event")) {

            JSONObject obj = json.optJSONObject("event");
            // This also covers an "event" key that is present but holds something other than an
            // object, such as a string or JSON null.
            if (obj == null) {
                return perms;
            }

            // optString gives "" for a missing key and the text form of a non-string value, so a
            // number 7 is stored as "7".
            perms.setNature(obj.optString("nature"));
            perms.setType(obj.optString("type"));
            perms.setCallTime(obj.optString("call_time"));
            perms.setPickupAddress(obj.optString("pickup_address"));
            perms.setPickupDepartment(obj.optString("pickup_department"));
            perms.setPickupFacility(obj.optString("pickup_facility"));
            perms.setPickupTime(obj.optString("pickup_time"));
            perms.setPickupPhone(obj.optString("pickup_phone"));
            perms.setDropoffAddress(obj.optString("dropoff_address"));
            perms.setDropoffDepartment(obj.optString("dropoff_department"));
            perms.setDropoffFacility(obj.optString("dropoff_facility"));
            perms.setAppointmentTime(obj.optString("appointment_time"));
            perms.setComments(obj.optString("comments"));
            perms.setPatientFirstName(obj.optString("patient_first_name"));
            perms.setPatientLastName(obj.optString("patient_last_name"));
            perms.setPriority(obj.optString("priority"));
            perms.setRunNumber(obj.optString("run_number"));
        }

        return perms;
    }
}
