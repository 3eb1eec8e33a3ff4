/*
 * Fetches incidents from api/incidents and replaces the fleet's incidents with the parsed list.
 * The response array's first object must hold an eventlist object. The events array inside it goes
 * to an IncidentListParser, which wraps an IncidentParser built with the given event permissions.
 * The request is queued, has a timeout value of 30000 and is never retried.
 */
package app.fleet.requests;

import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.entities.misc.EventPermissions;

import org.json.JSONArray;
import org.json.JSONObject;

import app.parse.incident.IncidentListParser;
import app.parse.incident.IncidentParser;
import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;
import app.net.chain.ChainableCallback;
import app.net.json.JsonArrayConverter;

public class IncidentsRequest extends ServiceRequest {

	public ChainableCallback<JSONArray> responseCallback;
	public IncidentListParser incidentParser;
	public Fleet fleet;
	
	public IncidentsRequest(ServiceConfig config, Fleet fleet, EventPermissions eventPermissions) {
		super("api/incidents", config);
		responseCallback =
				new ChainableCallback() {

					@Override
					public void _onResponse(Object arg) {
						JSONObject json = ((JSONArray)arg).optJSONObject(0);
						// If the first element or its eventlist object is absent, setIncidents is
						// not called and the fleet keeps its previous incidents.
						if (json != null) {
							json = json.optJSONObject("eventlist");
							if (json != null) {
								JSONArray array = json.optJSONArray("events");
								Fleet fleet = IncidentsRequest.this.fleet;
								IncidentListParser listParser = IncidentsRequest.this.incidentParser;
								listParser.jsonArray = array;
								fleet.setIncidents(listParser.parse());
							}
						}
					}

					@Override
					public void _onError(Exception e) {}
				};
		// The callback reads incidentParser and fleet at response time, so both are assigned here,
		// after the callback object is created, and it still works.
		incidentParser = new IncidentListParser(new IncidentParser(eventPermissions));
		chainResponseCallbackLast(responseCallback, JsonArrayConverter.INSTANCE);
		this.fleet = fleet;
	}

	@Override
	public int getCode() {
		return 1002;
	}

	@Override
	public int getTimeout() {
		return 30000;
	}

	@Override
	public int getMaxRetries() {
		return 0;
	}

	@Override
	public boolean isQueued() {
		return true;
	}
}
