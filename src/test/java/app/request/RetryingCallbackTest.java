/*
 * Checks RetryingCallback wrapped around a FacilitiesRequest. With the test server stopped after
 * sign-in, the first fetch fails and the facilities stay empty. Once the server is started again
 * and the main looper clock moves 2 s, a retry succeeds and fills the Fleet. The callback then
 * removes itself from the controller's subscriptions.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelrilio.torreren.model.Fleet;
import com.torreren.mobile.MdtApplication;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.TestServer;
import app.dispatch2.BaseController;
import app.network.vehicles.FacilitiesRequest;
import dispatchserver.DispatchServer;

@RunWith(RobolectricTestRunner.class)
public class RetryingCallbackTest {
    private DispatchServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void facilitiesAreFetchedAgainUntilTheServerAnswersThenTheRetryLeavesItsController() throws Exception {
        server = TestServer.start();
        TestServer.signIn("super", "super123");
        Fleet fleet = MdtApplication.instance.component.fleet;
        // Stopping the server after sign-in leaves a session in place but makes the first
        // facilities request fail.
        server.stop();

        BaseController controller = new BaseController();
        FacilitiesRequest facilities = new FacilitiesRequest(MdtApplication.instance.component.controller.config, fleet);
        controller.subscriptions.add(new RetryingCallback(facilities, controller.pollerListener));
        // The test waits for the failed attempt to finish before checking that nothing was stored.
        TestServer.waitFor(() -> !facilities.running);
        assertTrue(fleet.getFacilities().isEmpty());

        server.start();
        // The first retry waits 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // An empty subscription list is the sign that the retry succeeded and the callback removed
        // itself.
        TestServer.waitFor(() -> controller.subscriptions.isEmpty());

        assertTrue(controller.subscriptions.isEmpty());
        assertEquals("General Hospital", fleet.getFacilities().get(0).getName());
    }
}
