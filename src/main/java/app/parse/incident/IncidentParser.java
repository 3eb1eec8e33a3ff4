/*
 * Builds one Incident from the JSON object in the json field. Each guarded field is filled only
 * when the EventPermissions given at construction allow it. Top-level fields are read first, then
 * "event_detail" values, then non-empty "description_hash" values overwrite some of those, and
 * last come the "notes_summary" figures. IncidentListParser reuses one instance across incidents,
 * so json must be set before each parse call.
 */
package app.parse.incident;

import android.text.TextUtils;

import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.misc.EventPermissions;

import org.json.JSONObject;

import app.model.ParsedResult;

public class IncidentParser extends ParsedResult<Incident>
{
    public EventPermissions permissions;
    /**
     * Source object for the next parse; the caller replaces it before every call.
     */
    public JSONObject json;

    public IncidentParser(EventPermissions permissions)
    {
        this.permissions = permissions;
    }

    public Incident parse()
    {
        Incident result = new Incident();
        // Integer.MAX_VALUE marks a missing id, and the same sentinel is used for most absent
        // integers below. An absent string becomes an empty string.
        result.setId(json.optInt("id", Integer.MAX_VALUE));
        result.setMdtComments(json.optString("mdt_comments", ""));
        result.setCaption(json.optString("caption", ""));
        result.setResponderId(json.optInt("responder", Integer.MAX_VALUE));
        result.setActive(json.optBoolean("active", false));
        result.setStatus(json.optInt("status", Integer.MAX_VALUE));
        result.setReservationNumber(json.optString("reservation_number", ""));
        result.setUserId(json.optInt("userid", Integer.MAX_VALUE));
        result.setDeactivatedTime(json.optString("deactivatedtime", ""));
        result.setPickupLandmark(json.optInt("pickuplandmark", Integer.MAX_VALUE));
        result.setDropoffLandmark(json.optInt("dropofflandmark", Integer.MAX_VALUE));
        // The icon is gated by the type permission, so withholding the event type also withholds
        // its map icon.
        result.setIcon(permissions.canReadType() ? json.optString("get_mapicon", "") : "");
        // Pickup coordinates are shown if any one of the three pickup location permissions is
        // granted. Otherwise the point is (MAX_VALUE, MAX_VALUE), the same value produced when
        // "lat" or "lon" is missing.
        if (permissions.canReadPickupAddress() || permissions.canReadPickupDepartment() || permissions.canReadPickupFacility())
        {
            result.setMapPoint(new MapPoint(json.optDouble("lat", Double.MAX_VALUE), json.optDouble("lon", Double.MAX_VALUE)));
        }
        else
        {
            result.setMapPoint(new MapPoint(Double.MAX_VALUE, Double.MAX_VALUE));
        }
        // The drop-off point follows the same rule, using the drop-off permissions and the "dlat"
        // and "dlon" keys.
        if (permissions.canReadDropoffAddress() || permissions.canReadDropoffDepartment() || permissions.canReadDropoffFacility())
        {
            result.setDropoffMapPoint(new MapPoint(json.optDouble("dlat", Double.MAX_VALUE), json.optDouble("dlon", Double.MAX_VALUE)));
        }
        else
        {
            result.setDropoffMapPoint(new MapPoint(Double.MAX_VALUE, Double.MAX_VALUE));
        }
        result.setEventTypeId(permissions.canReadType() ? json.optInt("eventtypeid", Integer.MAX_VALUE) : Integer.MAX_VALUE);
        result.setCreationTime(permissions.canReadCallTime() ? json.optString("createdtime", "") : "");
        // When "event_detail" is absent, none of these setters run, so those fields keep whatever
        // a new Incident starts with rather than an empty string.
        JSONObject detail = json.optJSONObject("event_detail");
        if (detail != null)
        {
            result.setComments(permissions.canReadComments() ? detail.optString("comments", "") : "");
            result.setNature(permissions.canReadNature() ? detail.optString("nature", "") : "");
            result.setPatientFirstName(permissions.canReadPatientFirstName() ? detail.optString("patient_first_name", "") : "");
            result.setPatientLastName(permissions.canReadPatientLastName() ? detail.optString("patient_last_name", "") : "");
            result.setPriority(permissions.canReadPriority() ? detail.optString("priority", "") : "");
            result.setRunNumber(permissions.canReadRunNumber() ? detail.optString("run_number", "") : "");
            result.setAppointmentTime(permissions.canReadAppointmentTime() ? detail.optString("appointment_time", "") : "");
            result.setPickupTime(permissions.canReadPickupTime() ? detail.optString("pickup_time", "") : "");
            result.setPickupAddress(permissions.canReadPickupAddress() ? detail.optString("pickup_address", "") : "");
            result.setPickupFacility(permissions.canReadPickupFacility() ? detail.optString("pickup_facility", "") : "");
            result.setPickupDepartment(permissions.canReadPickupDepartment() ? detail.optString("pickup_department", "") : "");
            result.setPickupPhoneNumber(permissions.canReadPickupPhone() ? detail.optString("pickup_phone", "") : "");
            result.setDropoffAddress(permissions.canReadDropoffAddress() ? detail.optString("dropoff_address", "") : "");
            result.setDropoffFacility(permissions.canReadDropoffFacility() ? detail.optString("dropoff_facility", "") : "");
            result.setDropoffDepartmetn(permissions.canReadDropoffDepartment() ? detail.optString("dropoff_department", "") : "");
        }

        // Non-empty description_hash values take precedence over event_detail ones, but only when
        // the matching permission is granted; an empty value leaves the earlier result. The
        // "pickup" key here feeds the pickup facility.
        JSONObject description = json.optJSONObject("description_hash");
        if (description != null)
        {
            String val = description.optString("run_number", "");
            if (permissions.canReadRunNumber() && !TextUtils.isEmpty(val)) result.setRunNumber(val);
            val = description.optString("nature", "");
            if (permissions.canReadNature() && !TextUtils.isEmpty(val)) result.setNature(val);
            val = description.optString("priority", "");
            if (permissions.canReadPriority() && !TextUtils.isEmpty(val)) result.setPriority(val);
            val = description.optString("pickup", "");
            if (permissions.canReadPickupFacility() && !TextUtils.isEmpty(val)) result.setPickupFacility(val);
            val = description.optString("pickup_address", "");
            if (permissions.canReadPickupAddress() && !TextUtils.isEmpty(val)) result.setPickupAddress(val);
            val = description.optString("pickup_time", "");
            if (permissions.canReadPickupTime() && !TextUtils.isEmpty(val)) result.setPickupTime(val);
            val = description.optString("destination", "");
            if (permissions.canReadDropoffAddress() && !TextUtils.isEmpty(val))
            {
                // The destination becomes the drop-off address only when neither a drop-off
                // address nor a drop-off facility is set yet. For example, detail with
                // dropoff_facility "Ward 3" keeps the destination out. TextUtils.isEmpty also
                // treats null as empty, which covers incidents with no event_detail.
                if (TextUtils.isEmpty(result.getDropoffAddress()) && TextUtils.isEmpty(result.getDropoffFacility()))
                    result.setDropoffAddress(val);
            }
            val = description.optString("comments", "");
            if (permissions.canReadComments() && !TextUtils.isEmpty(val)) result.setComments(val);
        }

        // Notes data is not permission-gated, and a missing count defaults to 0 rather than the
        // MAX_VALUE sentinel.
        JSONObject notesSummary = json.optJSONObject("notes_summary");
        if (notesSummary != null)
        {
            result.setNotesCount(notesSummary.optInt("notes_count", 0));
            result.setNotesUpdatedAt(notesSummary.optString("last_updated_at", ""));
        }

        return result;
    }
}
