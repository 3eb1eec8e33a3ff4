/*
 * Fetches the post list from wsvehicles/posts and stores it on a Fleet. The constructor chains
 * postsCallback behind a JSON array converter. Each response entry's map_marker object is run
 * through a single shared PostParser, and the collected posts are handed to the fleet.
 */
package app.network.vehicles;

import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.entities.places.Post;

import app.parse.place.PlaceParser;
import app.parse.place.PostListParser;
import app.parse.place.PostParser;
import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;
import app.net.chain.ChainableCallback;
import app.net.json.JsonArrayConverter;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Retrieves all of the posts
 */
public class PostsRequest extends ServiceRequest {

    /**
     * Holds the latest response array and the post sub-parser that is reused between responses.
     */
    public PostListParser postResults = new PostListParser();
    public Fleet fleet;

    @Override public int getCode() {
        return 1503;
    }

    @Override public int getTimeout() {
        return 30000;
    }

    @Override public boolean isQueued() {
        return true;
    }


    public PostsRequest(ServiceConfig config, Fleet fleet) {
        super("wsvehicles/posts", config);
        // postsCallback is non-null here because field initializers complete as soon as super(...)
        // returns.
        chainResponseCallbackLast(postsCallback, JsonArrayConverter.INSTANCE);
        this.fleet = fleet;
    }


    public ChainableCallback<JSONArray> postsCallback = new ChainableCallback<JSONArray>() {

        @Override public void _onResponse(JSONArray array) {
            postResults.jsonArray = array;
            LinkedList<Post> posts = new LinkedList<>();
            // The parser is built lazily once and then reused for each entry.
            if (postResults.postParser == null) {
                postResults.postParser = new PostParser();
            }
            // Parsing stops at the first entry that is not an object
            for (int i = 0; i < postResults.jsonArray.length(); i++) {
                JSONObject item = postResults.jsonArray.optJSONObject(i);
                if (item == null) {
                    break;
                }
                // optJSONObject yields null if map_marker is missing or not an object; that entry
                // is skipped.
                JSONObject marker = item.optJSONObject("map_marker");
                if (marker == null) {
                    continue;
                }
                // One parser handles every entry, so json and place are replaced on each pass
                // before parse() runs.
                PlaceParser parser = postResults.postParser;
                parser.json = marker;
                parser.place = new Post();
                posts.add((Post) parser.parse());
            }
            // An empty array, or one whose first entry is not an object, gives fleet an empty
            // list.
            fleet.setPosts(posts);
        }

        // Errors are swallowed, leaving the fleet's posts as they were.
        @Override public void _onError(Exception e) {
        }
    };
}
