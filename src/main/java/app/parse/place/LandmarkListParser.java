/*
 * Holds a LandmarkParser and a JSON array as inputs for a result typed as a Landmark list.
 */
package app.parse.place;

import com.pelrilio.torreren.model.entities.places.Landmark;

import java.util.LinkedList;

import org.json.JSONArray;

import app.model.ParsedResult;

public class LandmarkListParser extends ParsedResult<LinkedList<Landmark>>
{
    public LandmarkParser landmarkParser;
    public JSONArray jsonArray;
}
