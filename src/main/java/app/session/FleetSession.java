/*
 * Wires together the per-endpoint objects of a session: the local database, an outbox bound to its
 * unsent table, settings, colors, and a FleetDataRequest over a fresh Fleet. createSession can be
 * called again to start over with a new Fleet, a new controller and a cleared auth token, while
 * keeping the same storage and outbox.
 */
package app.session;

import android.content.Context;

import com.pelrilio.torreren.model.Fleet;

import app.fleet.request.FleetDataRequest;
import app.model.base.BaseRecord;
import app.request.OutboxManager;
import app.settings.AppSettings;
import app.storage.FleetDatabase;
import app.ui.colors.ColorPalette;

public class FleetSession {
    public Fleet fleet;
    public String endpoint;
    public FleetDataRequest controller;

    public final FleetDatabase storage;
    public final OutboxManager requests;
    public final BaseRecord remote;
    public final ColorPalette preferences;

    public FleetSession(Context context, String endpoint) {
        this.endpoint = endpoint;
        storage = new FleetDatabase(context);
        // Storage must be built first because the outbox takes its unsent table.
        requests = new OutboxManager(this.endpoint, context, storage.pendingTable);
        remote = new AppSettings(context);
        preferences = new ColorPalette(context);
        createSession();
    }

    public FleetDataRequest getController() {
        return controller;
    }

    public AppSettings getRemote() {
        return (AppSettings)remote;
    }

    public void createSession() {
        fleet = new Fleet();
        requests.authToken = null;
        controller = new FleetDataRequest(requests, fleet);
    }
}
