/*
 * Checks the request outbox against the test dispatch server. A request built on the outbox that
 * does not get through is stored as a row in the unsentData table, and a later, unrelated request
 * resends the stored rows. Each test signs in as medic on a fresh server and counts rows straight
 * from the outbox's database. A VehicleListRequest serves as the trigger, and the server is
 * stopped and started again to force failures.
 */
package app.fleet.request.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import com.google.gson.JsonObject;
import com.torreren.mobile.MdtApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.TestServer;
import app.fleet.request.ServiceConfig;
import app.fleet.requests.EventNoteRequest;
import app.fleet.requests.VehicleListRequest;
import app.request.OutboxManager;
import dispatchserver.DispatchServer;

/**
 * The outbox: persistent requests stored in unsentData until the server has them.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestTest {
    private DispatchServer server;
    private OutboxManager outbox;

    @Before
    public void signIn() throws Exception {
        server = TestServer.start();
        TestServer.signIn("medic", "medic123");
        // Taken after start and signIn, so it is the outbox of the session that start reopened.
        outbox = MdtApplication.instance.component.requests;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void noteWrittenWhileServerIsDownIsKeptAndSentWhenItIsBack() throws Exception {
        // Counted first, since the seed may already hold notes for call 501.
        int notesBefore = server.getNotes(501).size();
        server.stop();

        EventNoteRequest note = note(501, "Patient delivered");
        note.execute();
        TestServer.waitFor(() -> !note.running);
        assertEquals(1, unsentRows());

        // The same server object is started again; the stored row outlived the outage.
        server.start();
        // The next request of any kind resends what is stored.
        poll();
        TestServer.waitFor(() -> unsentRows() == 0);

        assertEquals(0, unsentRows());
        assertEquals(notesBefore + 1, server.getNotes(501).size());
        JsonObject sent = server.getNotes(501).get(notesBefore);
        assertEquals("Patient delivered", sent.get("text").getAsString());
    }

    @Test
    public void oneRequestResendsAtMostTenStoredRows() throws Exception {
        server.stop();
        // Twelve notes while the server is down, each waited on, so twelve rows are written.
        for (int i = 0; i < 12; i++) {
            EventNoteRequest note = note(501, "note " + i);
            note.execute();
            TestServer.waitFor(() -> !note.running);
        }
        // pendingRecords must drain before the rows are counted.
        TestServer.waitFor(() -> outbox.pendingRecords.isEmpty());
        assertEquals(12, unsentRows());

        server.start();
        poll();
        TestServer.waitFor(() -> outbox.pendingRecords.isEmpty());
        // One poll resends ten of the twelve rows and leaves 2; a second poll sends the rest.
        assertEquals(2, unsentRows());
        poll();
        TestServer.waitFor(() -> unsentRows() == 0);
        assertEquals(0, unsentRows());
    }

    @Test
    public void rowTheServerRejectsIsDroppedAtItsResend() {
        // No such call: the server answers 400. The first send keeps the row, its resend drops it.
        EventNoteRequest note = note(999, "Unknown call");
        note.execute();
        TestServer.waitFor(() -> !note.running);
        TestServer.waitFor(() -> outbox.pendingRecords.isEmpty());
        // The first send keeps the rejected row just as it keeps a failed one.
        assertEquals(1, unsentRows());

        poll();
        TestServer.waitFor(() -> unsentRows() == 0);
        assertEquals(0, unsentRows());
        // The rejected note never reaches the server.
        assertTrue(server.getNotes(999).isEmpty());
    }

    private EventNoteRequest note(int eventId, String text) {
        // The outbox is passed as the request's config, with the current time as the note's time;
        // vehicle 12 and sub-user 8 are fixed for every note.
        EventNoteRequest note = new EventNoteRequest(outbox, eventId, text, System.currentTimeMillis());
        note.vehicleId = 12;
        note.subUserId = 8;
        return note;
    }

    private void poll() {
        // Any request built on the outbox can set off the resend; a vehicle-list poll is used
        // because it changes nothing the tests assert.
        ServiceConfig config = outbox;
        new VehicleListRequest(config, MdtApplication.instance.component.fleet).execute();
    }

    private long unsentRows() {
        // Counts rows in the SQLite table itself, apart from the outbox's in-memory
        // pendingRecords.
        return DatabaseUtils.queryNumEntries(outbox.table.db, "unsentData");
    }
}
