/*
 * Pairs a JSON object with a FleetEntityGroup and does no reading itself, so the inherited parse()
 * returns null.
 */
package app.model.parsers;

import com.pelrilio.torreren.model.entities.FleetEntityGroup;

import app.model.ParsedResult;

import org.json.JSONObject;

public class FleetEntityHolder extends ParsedResult<FleetEntityGroup> {

    public JSONObject json;

    public FleetEntityGroup entity;

    public FleetEntityHolder() {

    }
}
