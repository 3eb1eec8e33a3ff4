package app.net.wsusers;

import com.pelrilio.torreren.model.entities.misc.EventPermissions;
import com.pelrilio.torreren.model.util.TimestampFormatting;

import app.model.parsers.EventPermissionsParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Represents a user session.
 */
public class UserSession {

	public int userId;

	public int companyId;

	public String authToken;

	public int daysUntilPasswordChange;

	public EventPermissions crewPermissions;

	public EventPermissions supervisorPermissions;

	public int vehicleId = -1;

	public boolean oneWayMdt = false;

	/**
	 * Does the vehicle have GPS?
	 */
	public boolean hasGps;

	/**
	 * Does the crew supply the mileage?
	 */
	public boolean crewSuppliedMileage = false;

	/**
	 * Can the Crew send an Emergency message?
	 */
	public boolean allowCrewEmergency = true;

	/**
	 * Can the Crew cancel a call?
	 */
	public boolean allowCrewCancel = true;

	/**
	 * Allow the Crew to change a call's destination?
	 */
	public boolean allowCrewOverrideDestination = true;

	/**
	 * Allow the Crew to set the destination unless one is already set?
	 */
	public boolean allowCrewSetDestinationUnlessSet = true;

	/**
	 * Does this user have access to MDT Crew?
	 */
	public boolean mdtCrewAccess = true;

	/**
	 * Does this user have access to MDT Supervisor?
	 */
	public boolean mdtSupervisorAccess = true;

	/**
	 * Does this user have access to Mobile Monitor?
	 */
	public boolean mobileMonitorAccess = true;

	/**
	 * Allow the Crew to view the job summary panel?
	 */
	public boolean showJobSummary = true;

	/**
	 * Force the user to change their password?
	 */
	public boolean forcePasswordChange = false;

	public long serverTimeUtc;

	public UserSession(JSONArray response) {
		// Every element is scanned and non-objects are skipped. sub_user and vehicle may come in
		// the same element or in separate ones, and a later element overwrites earlier values.
		for (int i = 0; i < response.length(); i++) {
			JSONObject jObj = response.optJSONObject(i);
			if (jObj == null) {
				continue;
			}
			if (jObj.has("sub_user")) {
				JSONObject subUser = jObj.optJSONObject("sub_user");
				// A sub_user that is not an object skips the whole element, including any vehicle
				// in it.
				if (subUser == null) {
					continue;
				}

				userId = subUser.optInt("id", 0);
				// Missing IDs default to 0 for the user and -1 for the company.
				companyId = subUser.optInt("superuserid", -1);
				authToken = subUser.optString("authtoken", "");
				daysUntilPasswordChange = subUser.optInt("days_until_password_change", 1);
				forcePasswordChange = subUser.optBoolean("force_password_change", false);

				// These flags are read from the outer element, not from sub_user, and only when
				// that element holds a sub_user object.
				oneWayMdt = jObj.optBoolean("one_way_mdt", false);
				crewSuppliedMileage = jObj.optBoolean("crew_supplied_mileage", false);
				allowCrewEmergency = jObj.optBoolean("allow_mdt_crew_emergency", true);
				allowCrewCancel = jObj.optBoolean("allow_mdt_crew_cancel", true);
				allowCrewOverrideDestination = jObj.optBoolean("allow_mdt_crew_override_destination", true);
				allowCrewSetDestinationUnlessSet = jObj.optBoolean("allow_mdt_crew_set_destination_unless_set", true);
				serverTimeUtc = TimestampFormatting.fromUtc(jObj.optString("server_time_utc"));
				showJobSummary = jObj.optBoolean("mdt_show_job_summary", true);

				// Parse user access
				JSONObject accessJson = subUser.optJSONObject("access");
				// Without an access object all three access flags stay true.
				if (accessJson != null) {
					mdtCrewAccess = accessJson.optBoolean("mdt_crew", true);
					mdtSupervisorAccess = accessJson.optBoolean("mdt_supervisor", true);
					mobileMonitorAccess = accessJson.optBoolean("mobile_monitor", true);
				}

				// Parse Permission settings
				JSONObject permissionsJson = subUser.optJSONObject("permissions");
				if (permissionsJson != null) {
					EventPermissionsParser parser = new EventPermissionsParser();
					parser.json = permissionsJson.optJSONObject("mdt_crew");
					crewPermissions = parser.toPermissions();
					// Supervisor permissions come from mdt_supervisor when that key exists,
					// otherwise from mobile_monitor.
					if (permissionsJson.has("mdt_supervisor")) {
						parser.json = permissionsJson.optJSONObject("mdt_supervisor");
						supervisorPermissions = parser.toPermissions();
					} else {
						parser.json = permissionsJson.optJSONObject("mobile_monitor");
						supervisorPermissions = parser.toPermissions();
					}
				} else {
					// Without a permissions object both sets are default EventPermissions. With no
					// sub_user at all both stay null, and so do the getters.
					crewPermissions = new EventPermissions();
					supervisorPermissions = new EventPermissions();
				}
			}
			if (jObj.has("vehicle")) {
				JSONObject vehicleObj = jObj.optJSONObject("vehicle");
				if (vehicleObj != null) {
					// vehicleId stays -1 when the vehicle has no id.
					vehicleId = vehicleObj.optInt("id", -1);
					hasGps = vehicleObj.optBoolean("has_gps", false);
				}
			}
		}
	}

	public EventPermissions getCrewPermissions() {
		return crewPermissions;
	}

	public EventPermissions getSupervisorPermissions() {
		return supervisorPermissions;
	}
}
