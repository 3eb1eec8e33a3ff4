/*
 * Holds a PostParser and a JSON array as inputs for a result typed as a Post list.
 */
package app.parse.place;

import com.pelrilio.torreren.model.entities.places.Post;

import java.util.LinkedList;

import org.json.JSONArray;

import app.model.ParsedResult;

public class PostListParser extends ParsedResult<LinkedList<Post>>
{
    public PostParser postParser;
    public JSONArray jsonArray;
}
