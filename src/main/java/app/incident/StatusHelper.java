package app.incident;

import app.cache.tables.CallCache;
import app.fleet.request.FleetDataRequest;
import app.model.base.BaseRecord;

/**
 * Status helper
 *
 */
public class StatusHelper {
    /**
     * Stores the three references as given, with no null checks.
     */
    public CallCache statusStore;
    public BaseRecord session;
    public FleetDataRequest dataStore;

    /**
     * Constructs a new StatusHelper
     *
     * @param statusStore Reference to status storage (cache)
     * @param session     Reference to application session preferences
     * @param dataStore   Reference to data storage
     */
    public StatusHelper(CallCache statusStore, BaseRecord session, FleetDataRequest dataStore) {
        this.statusStore = statusStore;
        this.session = session;
        this.dataStore = dataStore;
    }
}
