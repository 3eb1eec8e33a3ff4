/*
 * Checks that one run of VehicleListRequest loads the company's vehicles into the application's
 * shared Fleet. It runs against a locally started test server after signing in as a supervisor
 * account. The test waits until the request clears its running flag, then expects three vehicles
 * and checks vehicle 12's name, status group id and vehicle group name.
 */
package app.fleet.requests;

import static org.junit.Assert.assertEquals;

import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;
import com.torreren.mobile.MdtApplication;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.TestServer;
import dispatchserver.DispatchServer;

@RunWith(RobolectricTestRunner.class)
public class VehicleListRequestTest {
    private DispatchServer server;

    @After
    public void stopServer() {
        // Runs after every test, even one whose assertions failed, so a server started inside the
        // test is stopped before the next one.
        server.stop();
    }

    @Test
    public void onePollFillsTheFleetWithTheCompanysVehicles() throws Exception {
        server = TestServer.start();
        TestServer.signIn("super", "super123");
        Fleet fleet = MdtApplication.instance.component.fleet;

        VehicleListRequest poll = new VehicleListRequest(MdtApplication.instance.component.controller.config, fleet);
        poll.execute();
        // The assertions read the Fleet only after the request's running flag drops, because
        // execute is followed by a wait rather than a direct read.
        TestServer.waitFor(() -> !poll.running);

        List<Vehicle> vehicles = fleet.getAllVehiclesList(false);
        assertEquals(3, vehicles.size());
        Vehicle medic = null;
        // medic stays null if no vehicle has id 12, and the next line then ends the test with a
        // NullPointerException rather than an assertion message.
        for (Vehicle v : vehicles) if (v.getId() == 12) medic = v;
        assertEquals("Medic 12", medic.getName());
        assertEquals(2, medic.getStatusGroupId());
        assertEquals("North", medic.getVehicleGroup().getName());
    }
}
