/*
 * Holds a FacilityParser and a JSON array as inputs for a result typed as a Facility list.
 */
package app.parse.place;

import com.pelrilio.torreren.model.entities.places.Facility;

import java.util.LinkedList;

import org.json.JSONArray;

import app.model.ParsedResult;

public class FacilityListParser extends ParsedResult<LinkedList<Facility>>
{
    public FacilityParser facilityParser;
    public JSONArray jsonArray;
}
