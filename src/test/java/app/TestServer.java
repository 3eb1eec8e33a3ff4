package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.torreren.mobile.MdtApplication;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.fleet.request.FleetDataRequest;
import app.net.wsusers.AuthenticateRequest;
import dispatchserver.DispatchServer;

/**
 * Test setup shared by the areas: the replacement dispatch server on a free port, with the app's
 * "server_url" setting pointed at it and the session reopened there.
 */
public final class TestServer {

    public static DispatchServer start() throws IOException {
        DispatchServer server = new DispatchServer().start(0);
        PreferenceManager.getDefaultSharedPreferences(MdtApplication.instance).edit()
                .putString("server_url", server.getBaseUrl()).commit();
        MdtApplication.instance.openSession();
        return server;
    }

    /** Signs in to company "acme" as LoginActivity does (the token goes into the session's config). */
    public static AuthenticateRequest signIn(String login, String password) {
        FleetDataRequest controller = MdtApplication.instance.component.controller;
        AuthenticateRequest request = new AuthenticateRequest(controller.config, controller.fleet, "Android", "");
        request.sessionCallback.chainResponseCallbackFirst(controller.responseCallback, null);
        request.company = "acme";
        request.login = login;
        request.password = password;
        request.execute();
        waitFor(() -> !request.running);
        return request;
    }

    /** Runs the main looper (where Volley delivers) until done, for 10 s at most. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
