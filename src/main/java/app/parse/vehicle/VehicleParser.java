/*
 * Groups the helper parsers that VehicleListParser reuses for every vehicle, creating all of them
 * in the constructor. The status group parser gets its own fresh FleetEntityHolder.
 */
package app.parse.vehicle;

import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import org.json.JSONObject;

import app.model.ParsedResult;
import app.model.parsers.FleetEntityHolder;

public class VehicleParser extends ParsedResult<Vehicle>
{
    /**
     * The current vehicle's JSON object, overwritten for each array element.
     */
    public JSONObject json;
    public VehicleGpsParser         gpsParser;
    public VehicleStatusGroupParser statusGroupParser;
    public CrewNotesParser          notesParser;
    public EventStatusListParser    eventStatusListParser;

    public VehicleParser()
    {
        gpsParser = new VehicleGpsParser();
        FleetEntityHolder h =  new FleetEntityHolder();
        statusGroupParser = new VehicleStatusGroupParser(h);
        notesParser = new CrewNotesParser();
        eventStatusListParser = new EventStatusListParser();
    }
}
