/*
 * Builds a persistent request that posts one client UI action to api/client_action_logs. Callers
 * fill the public action, item and sub-user fields after construction. getPayload then serializes
 * them together with the current server clock time, so the timestamp marks when the payload is
 * built, not when the fields were set.
 */
package app.fleet.requests;

import com.pelrilio.torreren.model.util.TimestampFormatting;

import org.json.JSONException;
import org.json.JSONObject;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;
import app.util2.ServerClock;

public class ClientActionLogRequest extends ServiceRequest {

	public String uiItemAction;
	public int uiItemId;
	public int subUserId;
	
	public ClientActionLogRequest(ServiceConfig config) {
		super("api/client_action_logs", config);
	}
	
	@Override
	public int getCode() {
		return 1007;
	}

	@Override
	public boolean isPersistent() {
		return true;
	}

	@Override
	public String getPayload() {
		JSONObject json = new JSONObject();
		try {
			// A null uiItemAction leaves the ui_item_action key out, because org.json removes a
			// key whose value is put as null.
			json.put("ui_item_action", uiItemAction);
			json.put("ui_item_id", uiItemId);
			json.put("timestamp", 
					TimestampFormatting.postToServerFormat(ServerClock.instance.now()));
			json.put("sub_user_id", subUserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
