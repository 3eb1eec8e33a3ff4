/*
 * Turns a JSON array of wrapped incidents into a linked list of Incident objects by handing each
 * unwrapped object to the one shared IncidentParser in turn. Set jsonArray before calling parse.
 */
package app.parse.incident;

import com.pelrilio.torreren.model.entities.incidents.Incident;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.ParsedResult;

public class IncidentListParser extends ParsedResult<LinkedList<Incident>>
{
    //NOTE Each element of the input JSONArray wraps the incident JSONObject under the "event" key.
    public JSONArray jsonArray;
    public IncidentParser incidentParser;

    public IncidentListParser(IncidentParser p)
    {
        incidentParser = p;
    }

    @Override
    public LinkedList<Incident> parse()
    {
        LinkedList<Incident> result = new LinkedList<Incident>();
        for (int i = 0 ; i < jsonArray.length() ; i++)
        {
            JSONObject entry = jsonArray.optJSONObject(i);
            // Parsing stops at the first element that is not an object or has no "event" object.
            // The incidents gathered so far are returned, and any later elements are dropped.
            if (entry == null) return result;
            JSONObject eventJson = entry.optJSONObject("event");
            if (eventJson == null) return result;
            incidentParser.json = eventJson;
            result.add(incidentParser.parse());
        }
        return result;
    }
}
