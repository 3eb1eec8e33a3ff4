/*
 * Holds the JSON object input for a parser whose result type is IncidentType.
 */
package app.parse.incident;

import com.pelrilio.torreren.model.entities.incidents.IncidentType;

import org.json.JSONObject;

import app.model.ParsedResult;

public class IncidentTypeParser extends ParsedResult<IncidentType>
{
    public JSONObject json;
}
