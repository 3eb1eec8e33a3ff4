package com.torreren.mobile.activities;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelrilio.torreren.model.Fleet;
import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.util.ForegroundService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.map.info.FleetMapFragment;
import dispatchserver.DispatchServer;

/**
 * Shared setup of the monitor screen tests: the replacement server (also the weather host), the
 * supervisor "super" signed in through the login screen, the session's service polling and the
 * monitor screen up with the polled vehicles and incidents.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SupervisorScreen {
    public DispatchServer server;
    public ActivityController<MonitorActivity> screenController;
    public MonitorActivity screen;
    public ServiceController<ForegroundService> service;

    @Before
    public void signInAsSupervisor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // These statics outlive the application of an earlier test.
        MonitorActivity.nightMode = false;
        FleetMapFragment.lastCameraPosition = null;
        FleetMapFragment.pendingMapPoint = null;
        server = new DispatchServer().start(0);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_url", server.getBaseUrl())
                .putString("weather_url", server.getBaseUrl()).putString("radar_url", server.getBaseUrl()).commit();
        MdtApplication.instance.openSession();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.signIn(login, "acme", "super", "super123");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        screenController = Robolectric.buildActivity(MonitorActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        screen = screenController.get();

        service = CrewScreen.startForegroundService();
        await(() -> fleet().getAllVehiclesList(false).size() == 3 && fleet().getAllIncidentsList(false).size() == 2
                && fragment("SupervisorListTypesFragment") != null);
    }

    @After
    public void signOut() {
        screenController.pause().stop().destroy();
        service.destroy();
        server.stop();
    }

    public static Fleet fleet() {
        return MdtApplication.instance.component.fleet;
    }

    /**
     * Runs the main looper, moving its clock on so that pollers and layout run, until done (20 s
     * of real time at most).
     */
    public static void await(BooleanSupplier done) {
        CrewScreen.await(done);
    }

    /** Runs the main looper for a second of its clock, in steps, with a little real time between. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The fragment added to the screen under the tag, or null. */
    public Fragment fragment(String tag) {
        return screenController.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The texts the list's rows show, top to bottom. */
    public static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(text(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    /** The visible texts of the view and its children, joined by " / ". */
    public static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String child = text(group.getChildAt(i));
                if (!child.isEmpty()) {
                    texts.append(texts.length() > 0 ? " / " : "").append(child);
                }
            }
        }
        return texts.toString();
    }

    /** Taps the first row whose text starts with the prefix. */
    public static void tapRow(ListView list, String prefix) {
        List<String> texts = rows(list);
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).startsWith(prefix)) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                settle();
                return;
            }
        }
        throw new AssertionError("No row " + prefix + " in " + texts);
    }
}
