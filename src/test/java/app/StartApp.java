/*
 * Drives a full sign-in in a Robolectric host and records what appears. run grants location, sets
 * up media info and server preferences, opens the session, starts the launcher activity, and fills
 * and submits the login form. It then loops: it advances the main looper, builds every started
 * activity and service, captures a new activity 2 s after it starts and each new dialog at once,
 * and picks a vehicle when the vehicle dialog shows. capture draws a view tree into a numbered
 * PNG, and printTexts prints its visible texts.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import dispatchserver.DispatchServer;

/**
 * Starts the app in its host (Robolectric has no window): launches the launcher activity against the
 * replacement server (or -Dserver=URL), types -Dcompany, -Duser, -Dpassword (and picks -Dvehicle when
 * asked) into the form, signs in, and writes every screen it reaches to target/screens/*.png and its
 * texts to the console. Not a test: run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dcompany=acme -Duser=super -Dpassword=super123
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Counts the screens written; capture increments it first, so files are numbered from 01 in
     * the order they are taken.
     */
    int screens;
    /**
     * Dialog fragments already captured, so each one is written once even though it stays in the
     * fragment manager across loop turns.
     */
    final Set<Object> shown = new HashSet<>();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The host's media player: Robolectric plays no sound files, so it is told their length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86400000, 0));
        String url = System.getProperty("server");
        if (url == null) {
            // Without -Dserver, a DispatchServer is started in this JVM and its base URL is used.
            url = new DispatchServer().start(0).getBaseUrl();
        }
        System.out.println("Server: " + url);
        // The replacement server serves the map's weather hosts too.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_url", url)
                .putString("weather_url", url).putString("radar_url", url).commit();
        // commit() writes synchronously, so the URLs are stored before openSession runs.
        MdtApplication.instance.openSession();

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        FragmentActivity activity = start(launcher);
        // Screen 01 is the empty form and screen 02 the filled one.
        capture(activity, null);
        ((EditText) activity.findViewById(R.id.login_company)).setText(System.getProperty("company", ""));
        ((EditText) activity.findViewById(R.id.login_username)).setText(System.getProperty("user", ""));
        ((EditText) activity.findViewById(R.id.login_password)).setText(System.getProperty("password", ""));
        capture(activity, null);
        activity.findViewById(R.id.login_button).performClick();

        // Time passes as on a device; runs until nothing new has shown for 5 s. A new screen is
        // written once it has had 2 s to fill in.
        long quietUntil = System.currentTimeMillis() + 5000;
        long captureAt = Long.MAX_VALUE;
        while (System.currentTimeMillis() < quietUntil) {
            // Each turn advances the main looper's clock by 20 ms, and the Thread.sleep below lets
            // about as much real time pass, so posted delays and the wall-clock deadlines move
            // together.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Robolectric only records started activities; each one is built here and becomes the
            // activity being watched.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = start(next);
                captureAt = System.currentTimeMillis() + 2000;
                // For example, an activity started at time t is captured at t+2 s, and the loop
                // runs until at least t+7 s.
                quietUntil = captureAt + 5000;
            }
            if (System.currentTimeMillis() >= captureAt) {
                capture(activity, null);
                captureAt = Long.MAX_VALUE;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                // Started services are also only recorded; each is created and given one start
                // command with flags 0 and start id 1.
                Robolectric.buildService(type, service).create().startCommand(0, 1);
            }
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && shown.add(f)) {
                    capture(activity, (DialogFragment) f);
                    quietUntil = System.currentTimeMillis() + 5000;
                    if ("vehicle_selection_dialog".equals(f.getTag())) {
                        // The dialog is picked from after its capture, so its screen shows it
                        // before the search.
                        pickVehicle(((DialogFragment) f).getDialog());
                    }
                }
            }
            Thread.sleep(20);
        }
    }

    FragmentActivity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible.
        return (FragmentActivity) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the vehicle into the dialog's search field and taps the first match. */
    void pickVehicle(Dialog dialog) {
        String vehicle = System.getProperty("vehicle", "");
        ((SearchView) dialog.findViewById(R.id.destination_selection_search)).setQuery(vehicle, false);
        // Half a second of looper time lets the list filter to the query before the first row is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView list = dialog.findViewById(R.id.destination_selection_place_list);
        System.out.println("Picking vehicle: " + vehicle);
        // With no match nothing is tapped and the dialog stays open.
        if (list.getCount() > 0) {
            list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        }
    }

    void capture(Activity activity, DialogFragment dialog) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // A dialog has its own window and is not in the activity's view tree, so it is drawn from
        // that window's decor view.
        View root = dialog == null ? activity.getWindow().getDecorView() : dialog.getDialog().getWindow().getDecorView();
        String name = activity.getClass().getSimpleName() + (dialog == null ? "" : "-" + dialog.getTag());
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Both are measured to the display width. Activities are measured to exactly the display
        // height, while dialogs get at most that height so they keep their own size; a 400 px
        // dialog on a 1920 px display is written 400 px tall.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                dialog == null ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // Kept at least 1x1, because createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getMeasuredWidth()), Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // %02d keeps the files sorted in capture order up to screen 99; screen 3 for a dialog
        // tagged vehicle_selection_dialog gets the name 03-, then the activity name, then
        // -vehicle_selection_dialog.png.
        File file = new File(dir, String.format("%02d-%s.png", ++screens, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screen " + screens + ": " + name + " -> " + file);
        printTexts(root);
    }

    void printTexts(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                // Text fields with the password input variation print asterisks instead of their
                // content.
                boolean secret = (((TextView) view).getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
                System.out.println("  " + (secret ? "********" : text));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
