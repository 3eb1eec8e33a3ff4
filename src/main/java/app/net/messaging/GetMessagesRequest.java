/*
 * Asks the messaging/getmessages service for one vehicle's messages; JsonArrayConverter turns the
 * response into a JSON array, which is passed to messagesCallback.
 */
package app.net.messaging;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;
import app.net.chain.ChainableCallback;
import app.net.json.JsonArrayConverter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMessagesRequest extends ServiceRequest {

	/**
	 * Sent as vehicleid; if it is never set, the payload carries 0.
	 */
	public int vehicleId;

	/**
	 * Receives the converted JSON array; both handlers are empty, so received messages and errors
	 * go unhandled here.
	 */
	public ChainableCallback<JSONArray> messagesCallback = new ChainableCallback<JSONArray>() {
		@Override
		public void _onResponse(JSONArray response) {
			// The received messages are not processed here
		}

		@Override
		public void _onError(Exception e) {

		}
	};

	public GetMessagesRequest(ServiceConfig config) {
		super("messaging/getmessages", config);

		// Chain response handlers
		chainResponseCallbackLast(messagesCallback, JsonArrayConverter.INSTANCE);
	}

	@Override
	public String getPayload() {
		JSONObject payload = new JSONObject();
		try {
			payload.put("vehicleid", vehicleId);
		} catch (JSONException e) {
		}

		return payload.toString();
	}

	@Override
	public int getCode() {
		return 1101;
	}

	@Override
	public int getMaxRetries() {
		return 0;
	}

	@Override
	public int getTimeout() {
		return 30000;
	}
}
