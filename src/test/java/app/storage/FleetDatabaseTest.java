/*
 * Exercises FleetDatabase's call and message caches on the Robolectric application context. One
 * test saves a call for a user and company and opens a second FleetDatabase on the same context.
 * It reads the call back with its timestamp and odometer entry, and checks that another user finds
 * nothing. The other test inserts raw message rows and expects loadMessages to group those between
 * jdoe and dispatch into one conversation. Messages to other users and one two days old are left
 * out.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.misc.OdometerEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.fleet.schedule.CompositeQueue;
import app.util2.ServerClock;

@RunWith(RobolectricTestRunner.class)
public class FleetDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void callSavedForOneUserIsReadBackAfterReopening() {
        Call call = new Call();
        Incident incident = new Incident();
        incident.setId(501);
        call.setIncident(incident);
        call.addTimestamp(3, 1500L, false);
        call.addMileage(new OdometerEntry(), false);
        // The call is written through one FleetDatabase instance and read through another, so the
        // check does not go through the first instance's objects.
        new FleetDatabase(context).callCache.saveCall(call, "jdoe", "acme");

        FleetDatabase reopened = new FleetDatabase(context);
        Call found = reopened.callCache.findCall("jdoe", "acme", 501);
        assertEquals(501, found.getIncident().getId());
        assertEquals(Long.valueOf(1500L), found.getTimestamps().getFirst().getTime());
        assertEquals(1, found.getOdometerEntries().size());
        // Lookup uses user, company and incident id, so "other" with the same company and incident
        // gets null.
        assertNull(reopened.callCache.findCall("other", "acme", 501));
    }

    @Test
    public void messagesAreGroupedByParticipantsAndFilteredByUser() {
        FleetDatabase db = new FleetDatabase(context);
        // Times are relative to ServerClock.instance.now(). The last row is 2 * 24 * 3600 * 1000
        // ms, which is 48 hours, older.
        long now = ServerClock.instance.now();
        insertMessage(db, "dispatch", "[{\"name\":\"jdoe\"}]", "Go to post 4", now);
        insertMessage(db, "jdoe", "[{\"name\":\"dispatch\"}]", "On my way", now + 1);
        insertMessage(db, "dispatch", "[{\"name\":\"other\"}]", "Not for jdoe", now + 2);
        insertMessage(db, "dispatch", "[{\"name\":\"jdoe\"}]", "Expired", now - 2 * 24 * 3600 * 1000L);

        CompositeQueue conversations = db.messageCache.loadMessages("jdoe");
        assertEquals(1, conversations.queues.size());
        // The dispatch-to-jdoe and jdoe-to-dispatch messages form one conversation of two entries,
        // so grouping does not depend on direction.
        assertEquals(2, conversations.queues.get(0).entries.size());
    }

    private static void insertMessage(FleetDatabase db, String sender, String recipients, String text, long time) {
        // Writes straight into the "messages" table through the cache's db handle. recipients is a
        // JSON array of objects with a name.
        ContentValues values = new ContentValues();
        values.put("message", text);
        values.put("sender", sender);
        values.put("recipients", recipients);
        values.put("timestamp", time);
        values.put("unread", "true");
        values.put("message_type", 0);
        db.messageCache.db.insert("messages", null, values);
    }
}
