/*
 * Holds the single JSON object that VehicleListParser reads one EventStatus from.
 */
package app.parse.vehicle;

import com.pelrilio.torreren.model.entities.vehicles.EventStatus;

import org.json.JSONObject;

import app.model.ParsedResult;

public class EventStatusParser extends ParsedResult<EventStatus>
{
    public JSONObject json;
}
