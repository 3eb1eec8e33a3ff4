package app.incident;

import app.dispatch.CallState;
import app.model.base.BaseRecord;
import app.prefs.AppPreferences;

/**
 * Screen dependencies
 *
 */
public class ScreenDependencies {
    /**
     * Holds the three references as given; fields are public and unchecked.
     */
    public CallState appState;
    public AppPreferences.Holder reportService;
    public BaseRecord session;
    public final Lifecycle lifecycle = new Lifecycle();

    /**
     * Constructs a new ScreenDependencies
     *
     * @param appState      Reference to application state
     * @param reportService Reference to reporting
     * @param session       Reference to application session preferences
     */
    public ScreenDependencies(CallState appState, AppPreferences.Holder reportService, BaseRecord session) {
        this.appState = appState;
        this.reportService = reportService;
        this.session = session;
    }

    /**
     * Whether the crew screen is out of sight; the crew screen sets it as it resumes and pauses.
     */
    public static class Lifecycle {
        public boolean background;

        public boolean isInBackground() {
            return background;
        }
    }
}
