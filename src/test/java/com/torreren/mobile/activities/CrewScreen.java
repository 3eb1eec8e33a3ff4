package com.torreren.mobile.activities;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.util.ForegroundService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.alerts.NotificationHelper;
import app.dispatch.CallState;
import dispatchserver.DispatchServer;

/**
 * Shared setup of the crew screen tests: the replacement server (its seeded call 501 ended, so the
 * crew starts free), the crew "medic" of vehicle 12 signed in through the login screen, the
 * session's service started and the crew screen up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CrewScreen {
    public static final int VEHICLE = 12;

    public DispatchServer server;
    public ActivityController<MdtActivity> screenController;
    public MdtActivity screen;
    public ServiceController<ForegroundService> service;

    /** The seed the server starts from; a test may change it. */
    public JsonObject seed() {
        return DispatchServer.loadSeed();
    }

    @Before
    public void signInAsCrew() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86400000, 0));
        // These statics outlive the application of an earlier test.
        MdtApplication.dialogQueue.pending.clear();
        MdtApplication.dialogQueue.byName.clear();
        NotificationHelper.instance = null;

        server = new DispatchServer(seed()).start(0);
        server.endCall(501);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_url", server.getBaseUrl()).commit();
        MdtApplication.instance.openSession();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.signIn(login, "acme", "medic", "medic123");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        screenController = Robolectric.buildActivity(MdtActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        screen = screenController.get();

        service = startForegroundService();
        await(() -> state().vehicleStatusGroup != null);
    }

    @After
    public void signOut() {
        screenController.pause().stop().destroy();
        service.destroy();
        server.stop();
    }

    /** Creates and starts the ForegroundService the screen asked for, as the platform would. */
    static ServiceController<ForegroundService> startForegroundService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !ForegroundService.class.getName().equals(started.getComponent().getClassName()));
        return Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1);
    }

    public static CallState state() {
        return MdtApplication.instance.mdtState;
    }

    /**
     * Runs the main looper, moving its clock on so that the pollers run, until done (20 s of real
     * time at most). The app's clock then runs ahead of the server's.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The drawable the screen's connection indicator shows. */
    public static int connectionIcon(Activity screen) {
        ImageView image = screen.findViewById(R.id.connected_image);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * Lets the 30 s the status updater waits between server changes pass, and the server's clock
     * move to its next second.
     */
    public static void letStatusSettle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        Thread.sleep(1100);
    }

    /** The dialog shown under the tag, once it is up. */
    @SuppressWarnings("unchecked")
    public <T extends DialogFragment> T dialog(String tag) {
        await(() -> {
            DialogFragment d = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
            return d != null && d.getDialog() != null && d.getDialog().isShowing();
        });
        shadowOf(Looper.getMainLooper()).idle();
        return (T) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The server assigns the call to the vehicle; returns once the crew screen has it as its call. */
    public void assign(int incidentId) {
        server.assignCall(incidentId, VEHICLE);
        await(() -> state().hasActiveCall() && state().activeCall.getIncident().getId() == incidentId);
    }

    /** The crew taps the next-status button. */
    public void tapNextStatus() {
        screen.findViewById(R.id.change_status_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public int serverStatus() {
        return server.getVehicle(VEHICLE).get("statusid").getAsInt();
    }
}
