/*
 * Opens Medic 12's info dialog from the supervisor screen by tapping down the nested lists, then
 * checks three things: the geocoded address, the action log sent to the server, and the dialog's
 * incident list after call reassignments. The AddressBook shadow stands in for Geocoder throughout
 * this class. The geocoding service, which the test runs by hand, therefore answers from the
 * static list that each test fills.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.SupervisorScreen;
import com.torreren.mobile.networking.LocationGeocodeIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.fragment.app.Fragment;

/**
 * Registers the shadow for every test in this class, so every Geocoder call in the sandbox goes to
 * AddressBook.
 */
@Config(shadows = VehicleInfoDialogTest.AddressBook.class)
public class VehicleInfoDialogTest extends SupervisorScreen {

    /** The platform's geocoder, answering with the addresses a test gives it. */
    @Implements(Geocoder.class)
    public static class AddressBook {
        /**
         * Static and so shared by all tests in the class; a test that needs addresses clears it
         * before adding, as the address test does.
         */
        static final List<Address> addresses = new ArrayList<>();

        /**
         * Ignores the coordinates and maxResults and returns the same list object, which is empty
         * unless a test filled it.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    /** Taps Medic 12 in the supervisor's vehicle list; returns its info dialog once it is up. */
    VehicleInfoDialog openMedic12() {
        // Each tap adds a child fragment to SupervisorListTypesFragment. The newest, the last in
        // its manager's list, holds the next level, so the list is fetched again after every tap.
        tapRow(list(fragment("SupervisorListTypesFragment")), "Vehicles");
        List<Fragment> added = fragment("SupervisorListTypesFragment").getChildFragmentManager().getFragments();
        tapRow(list(added.get(added.size() - 1)), "North");
        added = fragment("SupervisorListTypesFragment").getChildFragmentManager().getFragments();
        tapRow(list(added.get(added.size() - 1)), "Medic 12");
        // The dialog appears by tag only after the tap's work runs, hence the wait before the
        // cast.
        await(() -> fragment("vehicle_info_dialog") != null);
        return (VehicleInfoDialog) fragment("vehicle_info_dialog");
    }

    static ListView list(Fragment fragment) {
        // Every level uses the same list_view id. A fragment whose view is not yet created makes
        // this throw.
        return fragment.getView().findViewById(R.id.list_view);
    }

    @Test
    public void vehicleInfoShowsTheAddressOfTheVehiclesPosition() {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "400 Oak Ave");
        address.setAddressLine(1, "Springfield, IL");
        AddressBook.addresses.clear();
        AddressBook.addresses.add(address);

        VehicleInfoDialog dialog = openMedic12();
        Intent lookup = null;
        // Drains all started services and keeps the last geocode intent, which is then run by hand
        // through buildIntentService.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (LocationGeocodeIntentService.class.getName().equals(started.getComponent().getClassName())) lookup = started;
        }
        Robolectric.buildIntentService(LocationGeocodeIntentService.class, lookup).create().handleIntent();
        // Lets the lookup's result reach the dialog before its text is read.
        settle();

        String shown = text(dialog.getDialog().findViewById(R.id.vehicle_dialog_body_container));
        // The two address lines appear joined by a comma and a space.
        assertTrue(shown, shown.contains("400 Oak Ave, Springfield, IL"));
    }

    @Test
    public void openingVehicleInfoIsLoggedOnTheServer() {
        openMedic12();
        await(() -> !server.getActionLogs().isEmpty());

        List<JsonObject> logs = server.getActionLogs();
        // Opening the dialog logs exactly one action, naming vehicle 12 and sub-user 9.
        assertEquals(1, logs.size());
        assertEquals("DISPLAY_VEHICLE_INFORMATION", logs.get(0).get("ui_item_action").getAsString());
        assertEquals(12, logs.get(0).get("ui_item_id").getAsInt());
        assertEquals(9, logs.get(0).get("sub_user_id").getAsInt());
    }

    @Test
    public void anIncidentTakenOffAndGivenBackToTheVehicleShowsAgain() {
        VehicleInfoDialog dialog = openMedic12();
        settle();
        ViewGroup incidents = dialog.getDialog().findViewById(R.id.vehicle_dialog_body_incident_container);
        assertEquals(1, incidents.getChildCount());

        // Moving call 501 to vehicle 40 empties Medic 12's list, and giving it back refills it,
        // with the dialog kept open.
        server.assignCall(501, 40);
        await(() -> incidents.getChildCount() == 0);
        assertEquals(0, incidents.getChildCount());
        server.assignCall(501, 12);
        await(() -> incidents.getChildCount() == 1);
        assertEquals(1, incidents.getChildCount());
    }
}
