/*
 * Pairs an event status JSON array with one eagerly created EventStatusParser, which
 * VehicleListParser refills for each element.
 */
package app.parse.vehicle;

import com.pelrilio.torreren.model.entities.vehicles.EventStatus;

import java.util.List;

import org.json.JSONArray;

import app.model.ParsedResult;

public class EventStatusListParser extends ParsedResult<List<EventStatus>>
{
    public JSONArray jsonArray;
    public EventStatusParser statusParser = new EventStatusParser();
}
