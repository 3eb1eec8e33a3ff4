package app.incident;

import app.model.base.BaseRecord;

/**
 * Session holder
 *
 */
public class SessionHolder {
    /**
     * Final, so the session reference cannot be replaced after construction.
     */
    public final BaseRecord session;

    /**
     * Constructs a new SessionHolder
     *
     * @param session Reference to application preferences
     */
    public SessionHolder(BaseRecord session) {
        this.session = session;
    }
}
