package app.incident;

import app.fleet.request.FleetDataRequest;

/**
 * Component holder
 *
 */
public class ComponentHolder {
    /**
     * Holds a back-reference to the container; both fields are public and can be reassigned.
     */
    public StatusComponents components;
    public FleetDataRequest dataStore;

    /**
     * Constructs a new ComponentHolder
     *
     * @param components Status component container
     * @param dataStore  Reference to data storage
     */
    public ComponentHolder(StatusComponents components, FleetDataRequest dataStore) {
        this.components = components;
        this.dataStore = dataStore;
    }
}
