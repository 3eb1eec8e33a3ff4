package app.net.wsusers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.AuthFailureError;
import com.torreren.mobile.MdtApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.TestServer;
import app.fleet.request.FleetDataRequest;
import app.net.chain.ChainableCallback;
import dispatchserver.DispatchServer;

@RunWith(RobolectricTestRunner.class)
public class AuthenticateRequestTest {
    private DispatchServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void goodPasswordGivesTheSessionItsTokenAndVehicle() {
        TestServer.signIn("medic", "medic123");

        FleetDataRequest controller = MdtApplication.instance.component.controller;
        assertEquals(server.getToken("medic"), controller.config.endpoint);
        assertEquals(8, controller.response.userId);
        assertEquals(12, controller.response.vehicleId);
        assertEquals(12, controller.fleet.getUser().getVehicleId());
    }

    @Test
    public void wrongPasswordReachesTheLoginCallbackAsAuthFailure() {
        final Exception[] failure = new Exception[1];
        FleetDataRequest controller = MdtApplication.instance.component.controller;
        AuthenticateRequest request = new AuthenticateRequest(controller.config, controller.fleet, "Android", "");
        request.sessionCallback.chainResponseCallbackFirst(controller.responseCallback, null);
        request.sessionCallback.chainResponseCallbackLast(new ChainableCallback<UserSession>() {
            @Override public void _onResponse(UserSession response) {}
            @Override public void _onError(Exception e) { failure[0] = e; }
        }, null);
        request.company = "acme";
        request.login = "medic";
        request.password = "wrong";
        request.execute();
        TestServer.waitFor(() -> failure[0] != null);

        assertTrue(failure[0] instanceof AuthFailureError);
        assertEquals(401, ((AuthFailureError) failure[0]).networkResponse.statusCode);
        assertNull(controller.config.endpoint);
        assertNull(controller.response);
    }
}
