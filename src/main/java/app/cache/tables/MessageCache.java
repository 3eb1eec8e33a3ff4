/*
 * Reads cached messages from an fts3 table and groups them into conversations for one user.
 * loadMessages first purges messages older than a day, then builds a TimedEntry for each row. It
 * places each entry in one TimedQueue per distinct list of participant names and collects those
 * queues in a single CompositeQueue. Only rows that name the requested user among those names are
 * kept.
 */
package app.cache.tables;

import android.database.Cursor;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import app.fleet.comparators.UnorderedStringArray;
import app.fleet.schedule.CompositeQueue;
import app.fleet.schedule.TimedEntry;
import app.fleet.schedule.TimedQueue;
import app.util2.ServerClock;

public class MessageCache extends CacheTable {


    /**
     * Column order fixes the cursor indices in loadMessages; recipients holds a JSON array of
     * objects with a name field.
     */
    public String[][] columns = new String[][]{  {"message"}, {"sender"}, {"recipients"},  {"timestamp"}, {"unread"}, {"message_type"}  };

    @Override
    public String[][] getColumns() {
        return columns;
    }

    @Override
    public boolean isVirtualTable() {
        return true;
    }

    @Override
    public String getTableName() {
        return "messages";
    }

    public synchronized void deleteExpired() {
        long now = ServerClock.instance.now();
        long yesterday = now - 1000*60*60*24; //24 hours
        // Ages messages by their own timestamp column, 24 hours before server time.
        String whereClause = "timestamp < " + yesterday;
        db.delete("messages",whereClause,null);
    }

    public synchronized CompositeQueue loadMessages(String recipientName) {
        deleteExpired();

        CompositeQueue compositeQueue = new CompositeQueue(recipientName);

        Cursor cursor = db.query(getTableName(),getColumnNames(),null,null,null,null,null);
        cursor.moveToFirst();

        // Maps each participant list to its queue, so later rows with an equal key join the
        // existing conversation; the map lives only for this call.
        HashMap<UnorderedStringArray, TimedQueue> hashMap = new HashMap<UnorderedStringArray, TimedQueue>();

        while (!cursor.isAfterLast()) {
            String message = cursor.getString(0);
            String sender  = cursor.getString(1);
            // Number parsing happens outside the try, so a malformed timestamp or type ends the
            // whole load rather than skipping the row.
            long timestamp = Long.parseLong( cursor.getString(3) );
            Boolean.parseBoolean( cursor.getString(4) );
            int messageType = Integer.parseInt( cursor.getString(5) );

            try {
                JSONArray recipients = new JSONArray(cursor.getString(2));
                TimedEntry entry = new TimedEntry(sender, message, messageType, timestamp);

                // Slot 0 holds the entry's name and the rest hold the recipients' names, e.g. two
                // recipients give a three-element array.
                String[] receipientNames = new String[recipients.length()+1];
                receipientNames[0] = entry.name;
                for (int i=0; i<recipients.length(); i++) {
                    receipientNames[i + 1] = recipients.optJSONObject(i).optString("name");
                }

                // Only load messages that were addressed to the current user.
                if (containsRecipient(recipientName, receipientNames)) {

                    UnorderedStringArray usa = new UnorderedStringArray(receipientNames);

                    if (hashMap.containsKey(usa)) {
                        // If there is already a conversation with these exact recipients
                        TimedQueue queue = hashMap.get(usa);
                        queue.entries.add(entry);
                        // The sorted flag is cleared on every add, because rows arrive in cursor
                        // order; the query sets no ordering.
                        queue.sorted = false;
                    } else {
                        TimedQueue queue = new TimedQueue(compositeQueue,receipientNames);
                        queue.entries.add(entry);
                        queue.sorted = false;
                        // A new conversation also clears the composite's sorted flag.
                        compositeQueue.queues.add(queue);
                        compositeQueue.sorted = false;
                        hashMap.put(usa, queue);
                    }
                }

            } catch (JSONException e) {
                // ok to ignore cant parse json
            }

            cursor.moveToNext();
        }
        hashMap.clear();

        cursor.close();
        return compositeQueue;
    }

    /**
     * Uses an exact, case-sensitive match against every slot, including slot 0, so the entry's own
     * name also qualifies.
     */
    public final boolean containsRecipient(String recipientName, String[] receipientNames) {
        for ( String name : receipientNames )
            if (name.equals(recipientName)) return true;
        return false;
    }

}
