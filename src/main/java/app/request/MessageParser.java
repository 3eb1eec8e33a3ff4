/*
 * Turns a JSON array of wrapped text messages into TimedEntry items, each stamped with the time of
 * parsing.
 */
package app.request;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.fleet.schedule.TimedEntry;
import app.net.chain.ResponseConverter;

public class MessageParser implements ResponseConverter<JSONArray, List<TimedEntry>> {
    @Override
    public List<TimedEntry> convert(JSONArray rawArray) {
        LinkedList<TimedEntry> list = new LinkedList<>();
        JSONObject msgJson;

        for (int i = 0; i < rawArray.length(); i++) {
            msgJson = rawArray.optJSONObject(i);
            // A non-object element ends parsing, so later elements are dropped; an object without
            // the wrapper key is only skipped.
            if (msgJson == null) break;

            msgJson = msgJson.optJSONObject("garmin_text_message");
            if (msgJson == null) continue;
            // A missing sender falls back to a fixed default name.
            list.add(new TimedEntry(
                msgJson.optString("sender", "Torreren"),
                msgJson.optString("message"),
                0,
                System.currentTimeMillis()
            ));
        }

        return list;
    }
}
