package app.crash;

/**
 * Names shared by the crash report classes.
 */
public class AppInfo {
    public static final String LOG_TAG = "CrashReport";
}
