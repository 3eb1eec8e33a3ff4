package app;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Stands in for the platform's default uncaught-exception handler, which ACRA hands each crash on
 * to; without one ACRA ends the JVM.
 */
public class PlatformCrashHandler extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }
}
