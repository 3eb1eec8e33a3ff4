package app.incident;

import app.dispatch.CallState;
import app.fleet.request.FleetDataRequest;

/**
 * Status dependencies
 *
 */
public class StatusDependencies {
    /**
     * Holds both references as given; nothing here checks them for null.
     */
    public CallState appState;
    public FleetDataRequest dataStore;

    /**
     * Constructs a new StatusDependencies
     *
     * @param appState  Reference to application state
     * @param dataStore Reference to data store
     */
    public StatusDependencies(CallState appState, FleetDataRequest dataStore) {
        this.appState = appState;
        this.dataStore = dataStore;
    }
}
