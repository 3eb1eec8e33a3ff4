/*
 * Fetches event types from api/event_types and replaces the fleet's incident types with them. The
 * constructor chains a response callback with the JSON array converter. For each array entry, the
 * callback reads the event_type object and copies its fields into a new IncidentType, using
 * fallback defaults where fields are missing. The callback uses the fleet field and the
 * eventTypeParser field as holders when a response arrives, so both must be set by then.
 */
package app.fleet.requests;

import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.entities.incidents.IncidentType;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.parse.incident.IncidentTypeListParser;
import app.parse.incident.IncidentTypeParser;
import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;
import app.net.chain.ChainableCallback;
import app.net.json.JsonArrayConverter;

public class EventTypesRequest extends ServiceRequest {

	public IncidentTypeListParser eventTypeParser = new IncidentTypeListParser();
	public ChainableCallback<JSONArray> responseCallback;
	public Fleet fleet;
	
	public EventTypesRequest(ServiceConfig config, Fleet fleet) {
		super("api/event_types", config);
		chainResponseCallbackLast(responseCallback = 
				new ChainableCallback() {

					@Override
					public void _onResponse(Object arg) {
						JSONArray array = (JSONArray)arg;
						Fleet fleet = EventTypesRequest.this.fleet;
						IncidentTypeListParser listParser = eventTypeParser;
						listParser.jsonArray = array;
						LinkedList<IncidentType> typeList = new LinkedList<IncidentType>();
						// The type parser is created on the first response and then reused, and
						// each entry overwrites its json field.
						if (listParser.typeParser == null) {
							listParser.typeParser = new IncidentTypeParser();
						}
						// parsing stops at the first entry without event type data
						for (int i = 0; i < listParser.jsonArray.length(); i ++) {
							JSONObject json = listParser.jsonArray.optJSONObject(i);
							if (json == null) {
								break;
							}
							JSONObject typeJson = json.optJSONObject("event_type");
							if (typeJson == null) {
								break;
							}
							IncidentTypeParser typeParser = listParser.typeParser;
							typeParser.json = typeJson;
							IncidentType type = new IncidentType();
							// Missing numeric fields fall back to Integer.MAX_VALUE and a missing
							// mapicon to the generic icon path. For example,
							// {"event_type":{"name":"Fire"}} gives id MAX_VALUE, name Fire and
							// wheelchair false.
							type.setId(typeParser.json.optInt("id", Integer.MAX_VALUE));
							type.setName(typeParser.json.optString("name", ""));
							type.setIcon(typeParser.json.optString("mapicon", "images/genericeventicon.png"));
							type.setWheelChair(typeParser.json.optBoolean("wheelchairtype", false));
							type.setLifeSpan(typeParser.json.optInt("lifespanminutes", Integer.MAX_VALUE));
							type.setUserId(typeParser.json.optInt("userid", Integer.MAX_VALUE));
							type.setAvailableForMutualAid(typeParser.json.optInt("available_for_mutual_aid", Integer.MAX_VALUE));
							typeList.add(type);
						}
						// This runs even after an early break, so a bad entry at index 2 still
						// replaces the types with the two entries parsed before it. An empty array
						// gives an empty list.
						fleet.setIncidentTypes(typeList);
					}

					// This callback leaves the fleet's incident types untouched on error.
					@Override
					public void _onError(Exception e) {}
				}, 
			JsonArrayConverter.INSTANCE);
		// The callback reads this field when a response arrives, not when it is chained.
		this.fleet = fleet;
	}

	@Override
	public int getCode() {
		return 1001;
	}
}
