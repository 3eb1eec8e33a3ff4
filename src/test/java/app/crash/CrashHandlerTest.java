package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.acra.sender.SenderService;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.TestServer;
import dispatchserver.DispatchServer;

/**
 * ACRA is set up once per process, so this test runs in a sandbox of its own (instrumenting ACRA
 * gives it one) where the application under test is the one ACRA keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.acra")
public class CrashHandlerTest {
    private DispatchServer server;

    @BeforeClass
    public static void platformHandler() {
        // Stands in for the platform's handler that ends a crashed process, which ACRA hands the
        // crash to once its report is saved (without one, ACRA exits the JVM).
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void uncaughtExceptionIsReportedToTheServer() throws Exception {
        server = TestServer.start();

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("lost the call list", new ArithmeticException("divide by zero"));
        });
        worker.start();
        worker.join();
        // ACRA's sender service runs in its own process on a device; here the test runs it.
        Intent send = null;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (started.getComponent().getClassName().equals(SenderService.class.getName())) send = started;
        }
        Robolectric.buildIntentService(SenderService.class, send).create().handleIntent();

        assertEquals(1, server.getCrashReports().size());
        JsonObject report = server.getCrashReports().get(0).getAsJsonObject();
        assertEquals("lost the call list", report.get("message").getAsString());
        assertTrue(report.get("culprit").getAsString().startsWith("CrashHandlerTest.java in "));
        assertEquals("ArithmeticException", report.getAsJsonObject("exception").getAsJsonArray("values")
                .get(0).getAsJsonObject().get("type").getAsString());
        assertEquals(2, report.getAsJsonObject("exception").getAsJsonArray("values").size());
    }
}
