/*
 * Asks wsusers/available_vehicles which vehicles a set of credentials may use; the credentials are
 * given at construction and sent as company, login and password, with no session token.
 */
package app.net.wsusers;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AvailableVehiclesRequest extends ServiceRequest {

	public String company;
	public String login;
	public String password;

	public AvailableVehiclesRequest(ServiceConfig config, String company, String login, String password) {
		super("wsusers/available_vehicles", config);
		this.company = company;
		this.login = login;
		this.password = password;
	}

	@Override
	public String getPayload() {
		JSONObject json = new JSONObject();
		try {
			// This uses put rather than putOpt, and org.json removes the key when put is given
			// null, so a null field is left out rather than sent as null.
			json.put("company", company);
			json.put("login", login);
			json.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public boolean sendsAuthToken() {
		// The request carries the user's credentials instead of a session's auth token.
		return false;
	}

	@Override
	public int getCode() {
		return 1407;
	}
}
