/*
 * Drives the login screen end to end under Robolectric against a local dispatch server that each
 * test starts fresh and stops afterwards. The static helpers launch the screen, type and submit
 * credentials, wait for the next started activity or a tagged dialog fragment, and read an error
 * dialog's message; the other screen tests reuse them. The tests cover each sign-in outcome:
 * supervisor, crew with a vehicle, crew choosing a vehicle, rejected input, a forced password
 * change, and a kick broadcast that signs the user out. Helpers that wait go through
 * TestServer.waitFor, so results that arrive asynchronously are polled rather than read at once.
 */
package com.torreren.mobile.activities;

import static app.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.TestServer;
import app.dialog.ChangePasswordDialog;
import app.dialog.VehicleSelectionDialog;
import app.settings.AppSettings;
import app.util2.AppUtils;
import dispatchserver.DispatchServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Server for the current test; signInWithForcedPasswordChange swaps in a new instance, and
     * tearDown stops whichever one is held here.
     */
    DispatchServer server;

    @Before
    public void setUp() throws Exception {
        // Location permissions are granted before any activity is built, so screens created later
        // in the test find them already granted.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // Stopping here ends each test's server, so one test's server cannot serve a later test.
        server.stop();
    }

    /**
     * Builds the screen from the package's launcher intent rather than naming the class, so the
     * assert fails if the manifest's launcher entry stops pointing at LoginActivity; setup() runs
     * the activity through create, start and resume.
     */
    static LoginActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    static void signIn(LoginActivity activity, String company, String user, String password) {
        ((EditText) activity.findViewById(R.id.login_company)).setText(company);
        ((EditText) activity.findViewById(R.id.login_username)).setText(user);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        // Only the click submits the form; the three setText calls just fill the fields.
        activity.findViewById(R.id.login_button).performClick();
    }

    static Intent nextScreen(FragmentActivity activity) {
        // peek leaves the intent in the shadow's queue while waiting, and get then removes it, so
        // a second call waits for a later start instead of returning the same intent again.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends DialogFragment> T dialog(FragmentActivity activity, String tag) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // The cast to the caller's type is unchecked, so a tag that names a different fragment
        // type fails with ClassCastException where the result is assigned.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static String errorText(FragmentActivity activity) {
        DialogFragment error = dialog(activity, "ErrorDialog");
        // Running the main looper lets the dialog build its view before its message TextView is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) error.getDialog().findViewById(R.id.error_dialog_message)).getText().toString();
    }

    @Test
    public void startShowsTheLoginForm() {
        LoginActivity activity = launch();

        assertTrue(activity.findViewById(R.id.login_company).isShown());
        assertTrue(activity.findViewById(R.id.login_username).isShown());
        assertTrue(activity.findViewById(R.id.login_password).isShown());
        // The button starts enabled; the error test checks it is enabled again after a failed
        // attempt.
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
    }

    @Test
    public void supervisorSignInOpensTheMonitorScreen() {
        LoginActivity activity = launch();
        signIn(activity, "acme", "super", "super123");

        assertEquals(MonitorActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Signed-in state is read from the application's remote component, cast to AppSettings.
        assertTrue(((AppSettings) MdtApplication.instance.component.remote).session.isLoggedIn());
    }

    @Test
    public void crewWithVehicleSignInOpensTheMdtScreenWithItsStatusCycle() {
        LoginActivity activity = launch();
        signIn(activity, "acme", "medic", "medic123");

        assertEquals(MdtActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        // The vehicle id 12 comes from the server's data for this user; the user was not asked to
        // choose one.
        assertEquals(12, ((AppSettings) MdtApplication.instance.component.remote).session.getVehicleId());
        assertNotNull(MdtApplication.instance.mdtState.vehicleStatuses);
        assertNotNull(MdtApplication.instance.mdtState.cancellationReasons);
    }

    @Test
    public void emptyFieldAndWrongPasswordEachShowTheirError() {
        LoginActivity activity = launch();
        // An empty user name and a wrong password produce the same message, so the screen does not
        // reveal which field was wrong.
        signIn(activity, "acme", "", "super123");
        assertEquals("Invalid company, user or password", errorText(activity));
        dialog(activity, "ErrorDialog").dismiss();
        // Dismissing the dialog and then moving the looper clock on by 2 s lets posted and delayed
        // work run before the button is checked and the form is used again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
        signIn(activity, "acme", "super", "wrong");
        assertEquals("Invalid company, user or password", errorText(activity));
        assertFalse(((AppSettings) MdtApplication.instance.component.remote).session.isLoggedIn());
        // peek rather than get, so this only checks that no screen was started and does not
        // consume anything.
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
    }

    @Test
    public void vehicleChoiceSignsInWithTheChosenVehicle() {
        LoginActivity activity = launch();
        signIn(activity, "acme", "crew", "crew123");

        VehicleSelectionDialog choice = dialog(activity, "vehicle_selection_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = choice.getDialog().findViewById(R.id.destination_selection_place_list);
        // Scans the filtered list the dialog's adapter shows for the row with vehicle id 14; if
        // several match, the last one wins.
        int row = -1;
        for (int i = 0; i < choice.adapter.filteredVehicles.size(); i++) {
            if (choice.adapter.filteredVehicles.get(i).getId() == 14) row = i;
        }
        // The row index is passed as both the position and the item id.
        list.performItemClick(list.getChildAt(row), row, row);

        assertEquals(MdtActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        assertEquals(14, ((AppSettings) MdtApplication.instance.component.remote).session.getVehicleId());
    }

    /** Restarts the server with medic's password change forced and signs medic in up to the change dialog. */
    LoginActivity signInWithForcedPasswordChange() throws Exception {
        // The shared server is stopped first, and the field is then replaced, so tearDown stops
        // the new one.
        server.stop();
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                DispatchServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Sets force_password_change on the second entry of the seed's users array before the
        // server starts with that seed.
        seed.getAsJsonArray("users").get(1).getAsJsonObject().addProperty("force_password_change", true);
        server = new DispatchServer(seed).start(0);
        // commit() writes synchronously, so the new server's URL is stored before openSession
        // runs.
        PreferenceManager.getDefaultSharedPreferences(MdtApplication.instance).edit()
                .putString("server_url", server.getBaseUrl()).commit();
        MdtApplication.instance.openSession();

        LoginActivity activity = launch();
        signIn(activity, "acme", "medic", "medic123");
        return activity;
    }

    /** Types the current password and the new one twice, then taps submit. */
    static void submitPasswordChange(ChangePasswordDialog change, String current, String next) {
        ((EditText) change.getDialog().findViewById(R.id.dialog_password)).setText(current);
        ((EditText) change.getDialog().findViewById(R.id.dialog_password_new)).setText(next);
        ((EditText) change.getDialog().findViewById(R.id.dialog_password_new_confirm)).setText(next);
        change.getDialog().findViewById(R.id.submit_button).performClick();
    }

    @Test
    public void forcedPasswordChangeShowsTheServersListThenSignsInWithTheNewPassword() throws Exception {
        LoginActivity activity = signInWithForcedPasswordChange();
        ChangePasswordDialog change = dialog(activity, "change_password_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        submitPasswordChange(change, "medic123", "abc");
        // A 3-character new password produces the server's minimum-length message, shown in the
        // error dialog.
        assertEquals("Password is too short (minimum is 6 characters).", errorText(activity));

        dialog(activity, "ErrorDialog").dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The new password is long enough here, so only the wrong current password is what gets
        // rejected.
        submitPasswordChange(change, "wrong1", "newpass1");
        assertEquals("The password was not accepted.", errorText(activity));

        // Unlike the first dismissal, the looper is not run here before resubmitting.
        dialog(activity, "ErrorDialog").dismiss();
        submitPasswordChange(change, "medic123", "newpass1");

        assertEquals(MdtActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        // After the change, the login form holds the new password, which the completed sign-in
        // used.
        assertEquals("newpass1", ((EditText) activity.findViewById(R.id.login_password)).getText().toString());
    }

    @Test
    public void passwordChangeCancelledWhileTheServerAcceptsItStillSignsInWithTheNewPassword() throws Exception {
        LoginActivity activity = signInWithForcedPasswordChange();
        ChangePasswordDialog change = dialog(activity, "change_password_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        submitPasswordChange(change, "medic123", "newpass1");
        // Cancel is tapped right after submit, while the change request is still on its way; the
        // server still accepts it, so sign-in continues.
        change.getDialog().findViewById(R.id.cancel_button).performClick();

        assertEquals(MdtActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        assertEquals("newpass1", ((EditText) activity.findViewById(R.id.login_password)).getText().toString());
    }

    @Test
    public void kickBroadcastSignsOutToTheLoginScreen() {
        LoginActivity login = launch();
        signIn(login, "acme", "super", "super123");
        // Robolectric only records the started intent, so the monitor screen is built from it here
        // to have a live activity that can receive the broadcast.
        MonitorActivity monitor = Robolectric.buildActivity(MonitorActivity.class, nextScreen(login)).setup().get();

        // The second argument is the message that the new login screen later shows in its error
        // dialog.
        AppUtils.sendKickBroadcast("Signed out", "Your session has ended", true);
        Intent next = nextScreen(monitor);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(monitor.isFinishing());
        assertFalse(((AppSettings) MdtApplication.instance.component.remote).session.isLoggedIn());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // A fresh login activity built from the monitor's intent shows the kick message in its
        // error dialog.
        assertEquals("Your session has ended", errorText(again));
    }
}
