/*
 * Builds a VehicleStatusGroup from the json field, returning null when json is null so callers can
 * substitute a default group. Before fields are copied, the holder is given the new group and the
 * same json; a null holder is first replaced with a new one. Missing numbers become MAX_VALUE. The
 * color falls back to "green" and viewable incident status to true, while the other booleans
 * default to false.
 */
package app.parse.vehicle;

import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;

import org.json.JSONObject;

import app.model.ParsedResult;
import app.model.parsers.FleetEntityHolder;

public class VehicleStatusGroupParser extends ParsedResult<VehicleStatusGroup>
{
    public FleetEntityHolder holder;
    public JSONObject json;

    public VehicleStatusGroupParser(FleetEntityHolder h)
    {
        this.holder = h;
    }

    public VehicleStatusGroup parse()
    {
        // This check comes first, so json is non-null for every read below, including those after
        // the guarded block.
        if (json == null) return null;
        if (holder == null) holder = new FleetEntityHolder();
        VehicleStatusGroup group = new VehicleStatusGroup();
        holder.entity = group;
        holder.json = json;
        if (group != null && json != null)
        {
            group.setId(holder.json.optInt("id", Integer.MAX_VALUE));
            group.setUserId(holder.json.optInt("userid", Integer.MAX_VALUE));
            group.setName(holder.json.optString("name", ""));
            group.setDescription(holder.json.optString("description", ""));
            group.setColor(holder.json.optString("colorcode", "green"));
            group.setPosition(holder.json.optInt("position", Integer.MAX_VALUE));
            group.setAbbreviation(holder.json.optString("abbr", ""));
        }
        group.setAvailableStatus(json.optBoolean("availablestatus", false));
        group.setAvailableForMutualAid(json.optBoolean("available_for_mutual_aid", false));
        group.setCommonStatusName(json.optString("commonstatusname", ""));
        group.setNextStatusId(json.optInt("next_status", Integer.MAX_VALUE));
        group.setPrevStatusId(json.optInt("previous_status", Integer.MAX_VALUE));
        group.setAutocomplete(json.optInt("autocomplete", Integer.MAX_VALUE));
        group.setCrewSuppliedMileageFlag(json.optBoolean("crew_supplied_mileage", false));
        group.setViewableIncidentStatus(json.optBoolean("viewable_incident_status", true));
        return group;
    }
}
