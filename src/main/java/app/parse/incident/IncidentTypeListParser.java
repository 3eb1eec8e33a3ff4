/*
 * Holds a JSON array and an IncidentTypeParser as public inputs for a result typed as a list of
 * IncidentType.
 */
package app.parse.incident;

import com.pelrilio.torreren.model.entities.incidents.IncidentType;

import java.util.LinkedList;

import org.json.JSONArray;

import app.model.ParsedResult;

public class IncidentTypeListParser extends ParsedResult<LinkedList<IncidentType>>
{
    public JSONArray jsonArray;
    public IncidentTypeParser typeParser;
}
