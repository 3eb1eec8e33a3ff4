/*
 * Submits a password change to api/users/change_password with the current password, the new
 * password and its confirmation.
 */
package app.net.wsusers;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordRequest extends ServiceRequest {
	public String currentPassword;
	public String newPassword;
	public String newPasswordConfirmation;

	public ChangePasswordRequest(ServiceConfig config) {
		super("api/users/change_password", config);
	}

	@Override
	public String getPayload() {
		JSONObject json = new JSONObject();
		try {
			// putOpt leaves out null fields, so a confirmation that was never set is omitted
			// rather than sent empty; this class does not compare the new password with its
			// confirmation.
			json.putOpt("current_password", currentPassword);
			json.putOpt("new_password", newPassword);
			json.putOpt("new_password_confirmation", newPasswordConfirmation);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public int getCode() {
		return 1301;
	}
}
