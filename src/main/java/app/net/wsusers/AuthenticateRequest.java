/*
 * Logs a user in through wsusers/authenticate and copies the answer into a shared User and the
 * Fleet. getPayload sends either credentials or an auth token and leaves out null fields. The
 * constructor registers two handler pairs on the request: sessionTransformer parses the response
 * array into a UserSession and copies its flags onto user, while vehicleTransformer picks out the
 * vehicle object, which userCallback turns into a name, vehicle id and crew. Both pairs write to
 * the same user field and pass it to fleet.setUser, so fleet, client and version are assigned in
 * the constructor before any handler can run.
 */
package app.net.wsusers;

import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.User;
import com.pelrilio.torreren.model.entities.vehicles.crews.Crew;
import com.pelrilio.torreren.model.entities.vehicles.crews.CrewMember;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;
import app.net.chain.ChainableCallback;
import app.net.chain.ResponseConverter;
import app.util2.AppUtils;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request to authenticate the user credentials
 *
 */
public class AuthenticateRequest extends ServiceRequest {

	public String company;

	public String login;

	public String password;

	public String authToken;

	public String vehicleId;

	public String client;

	public String version;

	/**
	 * Must be non-null when a response is handled, because both handlers call setUser on it.
	 */
	public Fleet fleet;

	// ***
	// Results
	// ***
	public User user = new User();

	/*
	 * CALLBACK CHAIN
	 */
	public ChainableCallback<UserSession> sessionCallback = new ChainableCallback<UserSession>() {

		@Override
		public void _onResponse(UserSession response) {
			// nothing
		}

		@Override
		public void _onError(Exception e) {
		}
	};

	public ResponseConverter<String, UserSession> sessionTransformer = new ResponseConverter<String, UserSession>() {

		@Override
		public UserSession convert(String response) throws JSONException {

			// The raw response string is parsed into an array here and parsed again in
			// vehicleTransformer, so each handler reads its own copy.
			UserSession session = new UserSession(new JSONArray(response));
			user.setUserId(session.userId);
			user.setCompanyId(session.companyId);
			user.setOneWayMdt(session.oneWayMdt);
			user.setCanCancelCall(session.allowCrewCancel);
			user.setCanSendEmergency(session.allowCrewEmergency);
			user.setCrewSuppliedMileage(session.crewSuppliedMileage);
			fleet.setUser(user);
			return session;
		}
	};

	public ChainableCallback<JSONObject> userCallback = new ChainableCallback<JSONObject>() {

		@Override
		public void _onResponse(JSONObject response) {

			// Missing numeric keys fall back to 0, and a missing name gives an empty string.
			user.setCompanyId(response.optInt("user_id", 0));
			user.setDescription(response.optString("description", ""));
			user.setVehicleId(response.optInt("id", 0));
			user.setName(response.optString("name"));
			fleet.setUser(user);

			// Each response installs a new Crew, so members never build up across logins; if
			// current_crew_members or its list is missing, the crew stays empty.
			Crew crew = new Crew();
			user.setCrew(crew);
			JSONObject crewMembersObject = response.optJSONObject("current_crew_members");
			if (crewMembersObject != null) {
				JSONArray crewMembersList = crewMembersObject.optJSONArray("list");
				if (crewMembersList != null) {
					for (int i = 0; i < crewMembersList.length(); i++) {
						CrewMember crewMember = new CrewMember(crewMembersList.optString(i, ""));
						crew.addMember(crewMember);
					}
				}
			}
		}

		@Override
		public void _onError(Exception e) {

		}
	};

	public ResponseConverter<String, JSONObject> vehicleTransformer = new ResponseConverter<String, JSONObject>() {

		@Override
		public JSONObject convert(String response) throws JSONException {
			JSONArray array = new JSONArray(response);
			JSONObject firstVehicle = AppUtils.findJsonObject(array, "vehicle");
			// A response without a vehicle fails the conversion
			Objects.requireNonNull(firstVehicle);
			return firstVehicle;
		}
	};

	/**
	 * Construct the request
	 *
	 * @param fleet the fleet object
	 * @param client the client sent with the credentials
	 * @param version the client's version
	 */
	public AuthenticateRequest(ServiceConfig config, Fleet fleet, String client, String version) {
		super("wsusers/authenticate", config);
		this.fleet = fleet;
		this.client = client;
		this.version = version;

		// Chain response handlers
		this.chainResponseCallbackLast(sessionCallback, sessionTransformer);
		this.chainResponseCallbackLast(userCallback, vehicleTransformer);
	}

	@Override
	public String getPayload() {
		JSONObject jsonObject = new JSONObject();

		try {
			// putOpt skips null values. With only authToken set, the body carries authtoken,
			// client and version; with credentials set, it carries company, login and password
			// instead.
			jsonObject.putOpt("authtoken", authToken);
			jsonObject.putOpt("company", company);
			jsonObject.putOpt("login", login);
			jsonObject.putOpt("password", password);
			jsonObject.putOpt("client", client);
			jsonObject.putOpt("version", version);
			if (vehicleId != null) {
				jsonObject.putOpt("vehicle_id", vehicleId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString();

	}

	@Override
	public boolean sendsAuthToken() {
		// The request carries the user's credentials instead of a session's auth token.
		return false;
	}

	@Override
	public int getCode() {
		return 1300;
	}

}
