/*
 * Fetches incidents owned by partner users from api/partner_incidents and gives the fleet a map
 * from user id to that user's incidents. The element's event object is parsed by a single
 * IncidentParser, built with the given permissions and reused for every element. The request is
 * queued, has a timeout value of 30000 and is never retried.
 */
package app.fleet.requests;

import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.misc.EventPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.parse.incident.IncidentParser;
import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;
import app.net.chain.ChainableCallback;
import app.net.json.JsonArrayConverter;

public class PartnerIncidentsRequest extends ServiceRequest {

	public ChainableCallback<JSONArray> responseCallback;
	public IncidentParser incidentParser;
	public Fleet fleet;
	
	public PartnerIncidentsRequest(ServiceConfig config, Fleet fleet, EventPermissions permissions) {
		super("api/partner_incidents", config);
		responseCallback = 
				new ChainableCallback() {

					@Override
					public void _onResponse(Object arg) {
						JSONArray array = (JSONArray)arg;
						HashMap<Integer, List<Incident>> partnerIncidents = 
								new HashMap<Integer, List<Incident>>();
						
						List<Incident> partnerList;
						Incident incident;
						JSONObject json;
						
						// incidents are grouped by the partner user that owns them
						for (int i = 0; i < array.length(); i ++) {
							// Every element must be a JSON object, because json is dereferenced on
							// the next line without a null check.
							json = array.optJSONObject(i);
							IncidentParser parser = PartnerIncidentsRequest.this.incidentParser;
							parser.json = json.optJSONObject("event");
							incident = parser.parse();
							// Grouping example: incidents with user ids 5, 9, 5 give {5: [first,
							// third], 9: [second]}, and each list keeps response order.
							partnerList = partnerIncidents.get(incident.getUserId());
							if (partnerList == null) {
								partnerList = new ArrayList<Incident>();
								partnerIncidents.put(incident.getUserId(), partnerList);
							}
							partnerList.add(incident);
						}
						
						// The map replaces the partner incidents as a whole. An empty array gives
						// an empty map.
						PartnerIncidentsRequest.this.fleet.setPartnerIncidents(partnerIncidents);
					}

					@Override
					public void _onError(Exception e) {}
				};
		this.incidentParser = new IncidentParser(permissions);
		this.fleet = fleet;
		// The callback is chained last, after the parser and fleet fields it reads are in place.
		chainResponseCallbackLast(responseCallback, JsonArrayConverter.INSTANCE);
	}

	@Override
	public int getCode() {
		return 1005;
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
