/*
 * Drives the monitor screen's action bar. It sets menu items from the session's access rights,
 * switches between the supervisor list and map panes, and keeps the pending-call indicator
 * current. setupMenu must run first because it sets the menu field the other methods use. It also
 * registers a receiver that recounts pending calls from CallState on each broadcast, and posts a
 * SupervisorViewRefresher to pick the pane. The list and map fragments are found by tag and hidden
 * or shown in one transaction, and the pane methods then show only the toggle to the other view.
 */
package app.dispatch.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.MonitorActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.pelrilio.torreren.model.entities.incidents.Call;

import app.model.base.BaseRecord;
import app.settings.AppSettings;
import app.session.FleetSession;
import app.util2.AppUtils;
import app.dialog.IncidentDetailFragment;
import app.dialog.PendingIncidentSelectionDialog;
import app.ui.monitor.panel.SearchFragment;
import app.supervisor.list.SupervisorListTypesFragment;
import app.map.info.FleetMapFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class MonitorMenuController
{
    /**
     * Set in setupMenu from monitor access. It decides whether the search item is shown and, on
     * the MDT screen, the supervisor item.
     */
    public boolean searchEnabled;
    /**
     * Replaced with a new fragment by SearchOpenListener each time search is opened.
     */
    public SearchFragment searchFragment;
    public BaseRecord settingsProvider;
    public LayoutInflater inflater;
    public MonitorActivity activity;
    public FleetSession session;
    /**
     * True when the session has MDT access. The pane methods and SupervisorViewRefresher branch on
     * it.
     */
    public boolean mdtMode;
    /**
     * Null until setupMenu runs. updatePendingCalls checks for that; the other menu methods expect
     * setupMenu to have run.
     */
    public Menu menu;
    /**
     * Registered in setupMenu on the local broadcast manager for the BROADCAST_PENDING_CALL_UPDATE
     * action.
     */
    public final BroadcastReceiver pendingCallReceiver;
    /**
     * Attached to each indicator view that updatePendingCalls inflates.
     */
    public final View.OnClickListener pendingCallsClickListener;
    
    public MonitorMenuController(final MonitorActivity activity) {
        this.pendingCallReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Recounts from the shared state rather than reading the intent, so the broadcast
                // needs to carry no data.
                MonitorMenuController.this.updatePendingCalls(MdtApplication.instance.mdtState.countCalls());
            }
        };
        this.pendingCallsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // getOtherCalls builds an ArrayList, so this cast holds.
                final ArrayList<Call> otherCalls = (ArrayList<Call>) MdtApplication.instance.mdtState.getOtherCalls();
                // With exactly one other call, its incident details open at once. With zero or
                // several, the selection dialog opens instead.
                if (otherCalls.size() == 1) {
                    MonitorMenuController.this.activity.showDialog(IncidentDetailFragment.newInstance(otherCalls.get(0).getIncident()), "incident_info_dialog");
                }
                else {
                    MonitorMenuController.this.activity.showDialog(new PendingIncidentSelectionDialog(), "PendingCallSelectionDialog");
                }
            }
        };
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        final FleetSession component = MdtApplication.instance.component;
        // The session's remote settings must be an AppSettings, since setupMenu casts it again.
        this.settingsProvider = (AppSettings) component.remote;
        this.session = component;
    }
    
    public void clearSearch() {
        // Clears the query without submitting it, shrinks the search view to its icon, then
        // collapses the menu item.
        final MenuItem item = this.menu.findItem(R.id.action_search);
        ((SearchView)item.getActionView()).setQuery("", false);
        ((SearchView)item.getActionView()).setIconified(true);
        item.collapseActionView();
    }
    
    public void showListTypes() {
        final FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The map stops following before it is hidden, and both the hide and the list change go in
        // one transaction.
        final FleetMapFragment fleetMapFragment = (FleetMapFragment)supportFragmentManager.findFragmentByTag("SupervisorMapFragment");
        if (fleetMapFragment != null) {
            fleetMapFragment.stopFollowing();
            transaction.hide(fleetMapFragment);
        }
        final SupervisorListTypesFragment supervisorListTypesFragment = (SupervisorListTypesFragment)supportFragmentManager.findFragmentByTag("SupervisorListTypesFragment");
        if (supervisorListTypesFragment != null) {
            transaction.show(supervisorListTypesFragment);
        }
        else {
            // The tag lets later lookups find this fragment instead of adding another.
            transaction.add(R.id.supervisor_list_pane, new SupervisorListTypesFragment(), "SupervisorListTypesFragment");
        }
        transaction.commit();
        // commit is asynchronous, so the menu items switch before the fragment change has been
        // carried out.
        this.showListTypesPane();
    }
    
    public void showMap() {
        final FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        final SupervisorListTypesFragment supervisorListTypesFragment = (SupervisorListTypesFragment)supportFragmentManager.findFragmentByTag("SupervisorListTypesFragment");
        if (supervisorListTypesFragment != null) {
            transaction.hide(supervisorListTypesFragment);
        }
        final FleetMapFragment fleetMapFragment = (FleetMapFragment)supportFragmentManager.findFragmentByTag("SupervisorMapFragment");
        if (fleetMapFragment != null) {
            transaction.show(fleetMapFragment);
            transaction.commit();
            this.showMapPane();
        }
        else {
            // The map needs Google Play services. This is checked only when the map fragment has
            // to be created.
            final GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
            final int googlePlayServicesAvailable = instance.isGooglePlayServicesAvailable(this.activity);
            if (googlePlayServicesAvailable == ConnectionResult.SUCCESS) {
                transaction.add(R.id.supervisor_map_pane, new FleetMapFragment(), "SupervisorMapFragment");
                transaction.commit();
                this.showMapPane();
            }
            else if (!instance.isUserResolvableError(googlePlayServicesAvailable) || !instance.showErrorDialogFragment(this.activity, googlePlayServicesAvailable, 0)) {
                // Play services unusable: report and fall back to the list view
                final String errorString = instance.getErrorString(googlePlayServicesAvailable);
                Toast.makeText(this.activity, errorString, Toast.LENGTH_LONG).show();
                this.showListTypes();
            }
        }
    }
    
    public final void showMdtMenuItems() {
        // The pane methods reset this to unspecified.
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // The supervisor entry appears only with monitor access. The list and map toggles and the
        // MDT entry stay hidden on the MDT screen.
        this.menu.findItem(R.id.menu_supervisor).setVisible(this.searchEnabled);
        this.menu.findItem(R.id.menu_supervisor_list_view_proper).setVisible(false);
        this.menu.findItem(R.id.menu_supervisor_map_view_proper).setVisible(false);
        this.menu.findItem(R.id.menu_mdt).setVisible(false);
        this.menu.findItem(R.id.menu_messaging).setVisible(true);
    }
    
    public void setupMenu(final Menu menu) {
        this.menu = menu;
        // Both flags are read again from the session on every setupMenu call.
        this.searchEnabled = ((AppSettings)this.settingsProvider).session.hasMonitorAccess();
        this.mdtMode = ((AppSettings)this.settingsProvider).session.hasMdtAccess();
        final MenuItem item = this.menu.findItem(R.id.action_search);
        item.setVisible(this.searchEnabled);
        if (this.searchEnabled) {
            final SearchView searchView = (SearchView)item.getActionView();
            // Keeps the keyboard from taking over the screen in landscape, and makes its action
            // key a search key.
            searchView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN
                    | EditorInfo.IME_ACTION_SEARCH);
            searchView.setQueryHint(this.activity.getString(R.string.search_hint));
            searchView.setOnSearchClickListener(new SearchOpenListener(this, item));
            searchView.setOnCloseListener(new SearchCloseListener(this));
            // Removes any SearchFragment already attached, so the new menu starts without a search
            // overlay.
            final Fragment staleSearchFragment = this.activity.getSupportFragmentManager().findFragmentByTag("SearchFragment");
            if (staleSearchFragment != null) {
                this.activity.getSupportFragmentManager().beginTransaction().remove(staleSearchFragment).commit();
            }
        }
        // Posted with a 100 ms delay on a view of the activity. The refresher then picks the pane
        // and checks that the activity still exists.
        this.activity.findViewById(R.id.call_screen_pane_holder).postDelayed(new SupervisorViewRefresher(this), 100L);
        final ActionBar supportActionBar = this.activity.getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(this.activity.getResources().getColor(R.color.action_bar_background)));
        if (this.mdtMode) {
            // In MDT mode the pending-call count is shown at once instead of waiting for the first
            // broadcast.
            this.updatePendingCalls(MdtApplication.instance.mdtState.countCalls());
            supportActionBar.setTitle(R.string.mdt_name);
        }
        else {
            // Outside MDT mode the change-password item is hidden.
            menu.findItem(R.id.menu_change_password).setVisible(false);
            supportActionBar.setTitle(R.string.torreren_name);
        }
        // The item is titled with the mode it switches to, so it reads day mode while night mode
        // is on.
        if (MonitorActivity.nightMode) {
            menu.findItem(R.id.menu_night_mode).setTitle(R.string.day_mode);
        }
        else {
            menu.findItem(R.id.menu_night_mode).setTitle(R.string.night_mode);
        }
        // Registered after the menu field is set, so each broadcast finds a menu to update.
        AppUtils.localBroadcastManager.registerReceiver(this.pendingCallReceiver, new IntentFilter("BROADCAST_PENDING_CALL_UPDATE"));
    }
    
    public final void updatePendingCalls(final int count) {
        // Does nothing before setupMenu runs or when the menu has no pending-calls item.
        if (this.menu != null && this.menu.findItem(R.id.menu_pending_calls) != null) {
            final MenuItem item = this.menu.findItem(R.id.menu_pending_calls);
            // Hidden at zero. For example, a count of 2 shows the item with the plural text for 2.
            item.setVisible(count > 0);
            // Each update inflates a fresh indicator that replaces the old action view, so the
            // click listener is attached again every time.
            final View indicatorView = this.inflater.inflate(R.layout.pending_calls_indicator, null);
            final TextView textView = (TextView)indicatorView.findViewById(R.id.pending_calls_text);
            if (textView != null) {
                // count serves both as the plural selector and as the format argument.
                textView.setText(this.activity.getResources().getQuantityString(R.plurals.pending_call, count, new Object[] { count }));
            }
            item.setActionView(indicatorView);
            indicatorView.setOnClickListener(this.pendingCallsClickListener);
        }
    }
    
    public final void showListTypesPane() {
        // Unspecified releases the landscape lock set in MDT mode.
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // On the MDT screen's pane switch, the supervisor item is hidden and the MDT and messaging
        // items are shown.
        if (this.mdtMode) {
            this.menu.findItem(R.id.menu_supervisor).setVisible(false);
            this.menu.findItem(R.id.menu_mdt).setVisible(this.mdtMode);
            this.menu.findItem(R.id.menu_messaging).setVisible(true);
        }
        // Only the toggle to the other view is offered; here that is the map.
        this.menu.findItem(R.id.menu_supervisor_list_view_proper).setVisible(false);
        this.menu.findItem(R.id.menu_supervisor_map_view_proper).setVisible(true);
    }
    
    public final void showMapPane() {
        // Unspecified releases the landscape lock set in MDT mode.
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (this.mdtMode) {
            this.menu.findItem(R.id.menu_supervisor).setVisible(false);
            this.menu.findItem(R.id.menu_mdt).setVisible(this.mdtMode);
            this.menu.findItem(R.id.menu_messaging).setVisible(true);
        }
        // While the map is up, only the list toggle is offered.
        this.menu.findItem(R.id.menu_supervisor_list_view_proper).setVisible(true);
        this.menu.findItem(R.id.menu_supervisor_map_view_proper).setVisible(false);
    }
}
