/*
 * Holds the JSON object that VehicleListParser reads GPS fields from.
 */
package app.parse.vehicle;

import com.pelrilio.torreren.model.entities.vehicles.VehicleGPS;

import org.json.JSONObject;

import app.model.ParsedResult;

public class VehicleGpsParser extends ParsedResult<VehicleGPS>
{
    public JSONObject json;
}
