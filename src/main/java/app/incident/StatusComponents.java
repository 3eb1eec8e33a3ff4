/*
 * Bundles references to call state, caches, preferences, session and the incident helpers in
 * public fields. With no constructor, every field starts null until a caller assigns it;
 * StatusUpdater reads the notifier field when ending a call.
 */
package app.incident;

import app.cache.tables.CallCache;
import app.dispatch.CallState;
import app.dispatch2.OdometerCache;
import app.fleet.request.FleetDataRequest;
import app.model.base.BaseRecord;
import app.prefs.AppPreferences;

/**
 * Status component container
 *
 */
public class StatusComponents {
    public CallState appState;
    public OdometerCache odometerCache;
    public CallCache statusStore;
    public ComponentHolder componentHolder;
    public AppPreferences.Holder reportService;
    public SessionHolder sessionHolder;
    public BaseRecord session;
    public StatusHelper helper;
    public StatusUpdater updater;
    public ScreenDependencies screen;
    public IncidentChangeNotifier monitor;
    public PostSelector poster;
    public StatusDependencies deps;
    public FleetDataRequest dataStore;
    public CallUpdater notifier;
}
