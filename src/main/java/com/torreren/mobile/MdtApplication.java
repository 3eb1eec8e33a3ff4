package com.torreren.mobile;

import android.preference.PreferenceManager;

import com.pelrilio.fe_android_fleet_library.android.TorrerenApplication;
import com.pelrilio.torreren.model.entities.misc.EventPermissions;

import app.alerts.MessageQueue;
import app.alerts.SoundPlayer;
import app.crash.CrashHandler;
import app.dispatch.CallState;
import app.dispatch2.OdometerCache;
import app.fleet.request.FleetDataRequest;
import app.incident.CallUpdater;
import app.incident.ComponentHolder;
import app.incident.IncidentChangeNotifier;
import app.incident.PostSelector;
import app.incident.ScreenDependencies;
import app.incident.SessionHolder;
import app.incident.StatusComponents;
import app.incident.StatusDependencies;
import app.incident.StatusHelper;
import app.incident.StatusUpdater;
import app.location.LocationTracker;
import app.map.cluster.IconResolver;
import app.prefs.AppPreferences;
import app.session.FleetSession;
import app.util2.AppUtils;

/**
 * The app's Application: builds the session objects the screens and services share.
 */
public class MdtApplication extends TorrerenApplication {
    public static MdtApplication instance;

    /**
     * Dialogs waiting for the main screen; it shows and clears them on BROADCAST_NEW_DIALOG.
     */
    public static final MessageQueue dialogQueue = new MessageQueue();

    public FleetSession component;
    public CallState mdtState;
    public StatusComponents statusComponents;
    public LocationTracker locationTracker;

    public interface MdtCrashHost extends CrashHandler.CrashListener {
        void onCrash(CrashHandler handler);
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        new CrashHandler(this, crashHost);
        AppUtils.initBroadcastManager(this);
        AppUtils.initDimensions(this);
        new AppPreferences(this);
        openSession();
        locationTracker = new LocationTracker(this);
    }

    /**
     * (Re)builds the session on the server address of the "server_url" setting and the crew state
     * on top of it.
     */
    public void openSession() {
        String url = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("server_url", getString(R.string.default_server_url));
        component = new FleetSession(this, url);
        // Icon paths of the server start with "/images/".
        IconResolver.init(this, url.replaceFirst("/+$", ""));
        initMdtState();
    }

    /**
     * A new CallState and the status components wired to it and to the current session.
     */
    public void initMdtState() {
        mdtState = new CallState();
        FleetDataRequest controller = component.controller;
        StatusComponents sc = new StatusComponents();
        sc.appState = mdtState;
        sc.session = component.remote;
        sc.statusStore = component.storage.callCache;
        sc.dataStore = controller;
        sc.reportService = new AppPreferences(this).holder;
        sc.sessionHolder = new SessionHolder(sc.session);
        sc.helper = new StatusHelper(sc.statusStore, sc.session, controller);
        sc.odometerCache = new OdometerCache();
        sc.odometerCache.source = sc.helper;
        sc.componentHolder = new ComponentHolder(sc, controller);
        sc.deps = new StatusDependencies(mdtState, controller);
        sc.screen = new ScreenDependencies(mdtState, sc.reportService, sc.session);
        sc.updater = new StatusUpdater(mdtState, sc.session, sc);
        sc.monitor = new IncidentChangeNotifier(mdtState, sc.statusStore, sc.session, sc);
        sc.notifier = new CallUpdater(mdtState, sc.statusStore, sc.session, sc);
        sc.poster = new PostSelector(mdtState);
        statusComponents = sc;
    }

    public OdometerCache getOdometerCache() {
        return statusComponents.odometerCache;
    }

    /**
     * The crew's field permissions of the signed-in session; all readable when there is none.
     */
    public static EventPermissions getEventPermissions() {
        FleetDataRequest controller = instance.component.controller;
        if (controller.response == null || controller.response.crewPermissions == null) {
            return new EventPermissions();
        }
        return controller.response.crewPermissions;
    }

    public static boolean isSessionActive() {
        return instance.component.controller.response != null;
    }

    /**
     * Silences a playing alert before the crash report is sent.
     */
    public final MdtCrashHost crashHost = new MdtCrashHost() {
        @Override
        public void onCrash(CrashHandler handler) {
            SoundPlayer.getInstance().stopPlayback();
        }
    };
}
