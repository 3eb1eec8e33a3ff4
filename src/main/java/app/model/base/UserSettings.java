package app.model.base;

/**
 * The signed-in user's session settings; SessionPrefs keeps them in shared preferences.
 */
public abstract class UserSettings {
    public abstract void clear();

    public abstract boolean isLoggedIn();

    public abstract boolean isOneWayMdt();

    public abstract boolean showCancelButton();

    public abstract boolean showJobSummary();

    public abstract boolean showEmergencyButton();

    public abstract boolean isOverrideDestinationAllowed();

    public abstract boolean canSetDestination();

    public abstract boolean hasMdtAccess();

    public abstract boolean hasMonitorAccess();

    public abstract String getUserName();

    public abstract int getVehicleId();

    public abstract boolean hasVehicleGps();

    public abstract boolean isCrewSuppliedMileage();

    public abstract String getCompanyName();
}
