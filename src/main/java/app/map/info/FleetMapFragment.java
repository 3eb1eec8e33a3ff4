/*
 * Hosts the fleet map: it builds the map and its overlays (clusters, markers, weather, routes)
 * when the view is created, feeds them settings on each resume, and stacks info panels above the
 * map on the parent fragment manager's back stack. Camera position lives in the static
 * lastCameraPosition, is written in onPause and read back from saved state, and is applied by a
 * CameraRefreshTask posted from onResume, which also consumes pendingMapPoint. Cluster results
 * arrive through clusterCallback and open either one entity's details or a cluster list. Each
 * panel push or back-stack change recomputes the top padding that keeps the map clear of a
 * portrait panel.
 */
package app.map.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.map.cache.BitmapCache;
import app.dialog.ModalDialog;
import app.fleet.group.FleetGroup;
import app.map.cluster2.CameraController;
import app.map.cluster2.ClusterOverlay;
import app.map.cluster2.FleetClusterer;
import app.map.cluster2.MarkerOverlay;
import app.map.cluster2.VehicleInfoWindowAdapter;
import app.map.cluster2.VehicleRouteOverlay;
import app.map.cluster2.WeatherAlertOverlay;
import app.map.cluster2.WeatherTileOverlay;
import app.net.chain.ChainableCallback;
import app.session.FleetSession;
import app.settings.AppSettings;
import app.ui.monitor.panel.VisibilityFragment;
import app.util2.AppUtils;

import com.android.volley.toolbox.Volley;
import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.MonitorActivity;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.Projection;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.android.m4b.maps.model.VisibleRegion;
import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.places.Place;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

public class FleetMapFragment extends VisibilityFragment {

    // able to pass camera position across restarts/config changes
    public static CameraPosition lastCameraPosition;

    // passed in from external component; used to set camera
    public static MapPoint pendingMapPoint;

    /**
     * Child map fragment found in the inflated layout by id; it is removed and set to null in
     * onDestroyView.
     */
    public SupportMapFragment mapFragment;

    public View actionButton;
    public View optionsButton;

    /**
     * Builds the action popup anchored to the action button and adjusts two items to the current
     * state before showing it.
     */
    public final View.OnClickListener actionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // create popup menu
            final PopupMenu popupMenu = new PopupMenu(getActivity(), actionButton);
            popupMenu.getMenuInflater().inflate(R.menu.map_actions_popup, popupMenu.getMenu());

            // The conditions item reads as hide while a weather marker exists and as drop
            // otherwise, matching the toggle below.
            popupMenu.getMenu()
                    .findItem(R.id.menu_conditions)
                    .setTitle(markerOverlay.markers.size() > 0
                            ? R.string.menu_hide_conditions_marker
                            : R.string.menu_drop_conditions_marker);

            // The stop-follow item is hidden unless a vehicle is followed, and its title then
            // names that vehicle.
            Vehicle followed = clusterer.followedVehicle;
            if (followed != null) {

                MenuItem stopItem = popupMenu.getMenu().findItem(R.id.menu_follow_stop);

                String vehicleName = followed.getName();

                stopItem.setTitle(getString(R.string.stop_follow_format, vehicleName));
                stopItem.setVisible(true);
            }

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {

                    switch (menuItem.getItemId()) {

                        case R.id.menu_conditions: {

                            // toggle weather marker
                            if (markerOverlay.markers.size() > 0) {
                                markerOverlay.clearMarkers();
                                break;
                            }

                            MarkerOverlay overlay = markerOverlay;
                            FragmentActivity activity = getActivity();

                            if (overlay.markers.size() > 0) {
                                overlay.clearMarkers();
                                break;
                            }

                            // The request queue is created on the first drop and then reused by
                            // later markers on the same overlay.
                            if (overlay.requestQueue == null) {
                                overlay.requestQueue = Volley.newRequestQueue(activity);
                            }

                            // drop marker at the camera target
                            LatLng target = overlay.map.getCameraPosition().target;

                            // The marker sits centred on its icon and can be dragged; adding its
                            // MarkerInfo to markers is what makes the menu offer hide next time.
                            Marker marker = overlay.map.addMarker(new MarkerOptions()
                                    .anchor(0.5f, 0.5f)
                                    .position(target)
                                    .draggable(true)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.sunny)));

                            MarkerOverlay.MarkerInfo weatherMarker =
                                    new MarkerOverlay.MarkerInfo(marker, overlay.requestQueue, activity);
                            overlay.markers.add(weatherMarker);

                            marker.showInfoWindow();
                            break;
                        }

                        case R.id.menu_follow_stop: {

                            stopFollowing();
                            break;
                        }

                        case R.id.menu_locate_me: {

                            // jump to user's current location
                            Location location = mapFragment.getMap().getMyLocation();

                            // getMyLocation gives null until a location fix exists, and then the
                            // item does nothing.
                            if (location != null) {

                                // if current zoom level > 16, maintain current zoom
                                final float origZoom = mapFragment.getMap().getCameraPosition().zoom;
                                // The camera zooms in to at least 16 but never out: at zoom 12 it
                                // goes to 16, at 18 it stays at 18.
                                final float newZoom = Math.max(16f, origZoom);

                                double latitude  = location.getLatitude();
                                double longitude = location.getLongitude();

                                final LatLng latLng = new LatLng(latitude, longitude);

                                // animate camera to target
                                try {
                                    cameraController.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, newZoom));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            break;
                        }

                        case R.id.menu_nearest: {

                            // clear stack
                            clearOverlayStack();

                            // The stack was emptied first, so the nearest list replaces any open
                            // panel rather than stacking on it.
                            Fragment mapInfoNearest = new NearestVehiclesFragment();

                            showOverlay(
                                    mapInfoNearest,
                                    "MapInfoNearestFragment"
                            );
                            break;
                        }

                        default:
                            break;
                    }

                    // action taken
                    return true;
                }
            });

            // show popup menu
            popupMenu.show();
        }
    };

    /**
     * Opens the map settings dialog as a child of this fragment under a fixed tag.
     */
    public final View.OnClickListener optionsClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            ModalDialog settingsDialog = new ModalDialog();
            settingsDialog.show(getChildFragmentManager(), "map_settings_dialog");
        }
    };

    public final FragmentManager.OnBackStackChangedListener backStackListener =
            new FragmentManager.OnBackStackChangedListener() {

                @Override
                public void onBackStackChanged() {

                    // Any push or pop of a panel recomputes the padding without forcing it, so
                    // padding comes off once none of the known panel tags remain.
                    updateMapPadding(false);
                }
            };

    /**
     * Clusters and weather alerts refresh only when the zoom changes or the new target leaves the
     * bounds recorded on each overlay. For example, zoom 14 to 15 refreshes, while a pan at zoom
     * 15 refreshes only once the target leaves those bounds.
     */
    public final GoogleMap.OnCameraChangeListener cameraChangeListener =
            new GoogleMap.OnCameraChangeListener() {

                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                    // update clusterer view when zoom changes or target leaves the known bounds
                    FleetClusterer fleetClusterer = clusterer;

                    // With no bounds recorded yet, the current visible region becomes the
                    // reference.
                    if (fleetClusterer.visibleBounds == null) {
                        fleetClusterer.visibleBounds = fleetClusterer.map.getProjection().getVisibleRegion().latLngBounds;
                    }

                    double zoom = cameraPosition.zoom;

                    if (zoom != fleetClusterer.zoom) {
                        fleetClusterer.zoom = zoom;
                        fleetClusterer.requestRefresh();
                    } else if (!fleetClusterer.visibleBounds.contains(cameraPosition.target)) {
                        fleetClusterer.requestRefresh();
                    }

                    // update weather overlays the same way
                    WeatherAlertOverlay alertOverlay = weatherAlertOverlay;

                    if (alertOverlay.visibleBounds == null) {
                        alertOverlay.visibleBounds = alertOverlay.map.getProjection().getVisibleRegion().latLngBounds;
                    }

                    float alertZoom = cameraPosition.zoom;

                    if (alertZoom != alertOverlay.lastZoom) {
                        alertOverlay.lastZoom = alertZoom;
                        alertOverlay.refreshOverlays();
                    } else if (!alertOverlay.visibleBounds.contains(cameraPosition.target)) {
                        alertOverlay.refreshOverlays();
                    }
                }
            };

    /**
     * True while top padding is set on the map, so updateMapPadding sets or clears it only on a
     * state change instead of on every call.
     */
    public boolean mapPaddingApplied = false;

    /**
     * Registered for incident broadcasts in onResume and unregistered in onPause; each broadcast
     * redraws clusters and all route lines.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // mapFragment is null after onDestroyView and clusterer before onCreateView, so a late
            // broadcast does nothing.
            if (clusterer != null && mapFragment != null) {

                // update clusterer view
                clusterer.requestRefresh();

                // refresh route overlay
                routeOverlay.drawAllLines();
            }
        }
    };

    public ClusterOverlay clusterOverlay;
    public MarkerOverlay markerOverlay;
    public WeatherAlertOverlay weatherAlertOverlay;
    public WeatherTileOverlay weatherTileOverlay;
    public VehicleRouteOverlay routeOverlay;

    public CameraController cameraController;

    public FleetClusterer clusterer;

    /**
     * Put into the clusterer's listeners under key 0 in onCreateView; it receives a group of
     * entities from the clusterer.
     */
    public ChainableCallback<FleetGroup> clusterCallback = new ChainableCallback<FleetGroup>() {

        @Override
        public void _onResponse(FleetGroup fleetGroup) {

            // make room for cluster info

            updateMapPadding(true);

            // One entity goes straight to its details panel; two or more, and also an empty group,
            // take the cluster list branch.
            if (fleetGroup.entities.size() == 1) {

                FleetEntity fleetEntity = fleetGroup.entities.get(0);

                // show entity details from cluster
                showEntityDetails(fleetEntity);

            } else {

                //
                // cluster
                //

                // exclude results from stack
                clearOverlayStack();

                // set fleet group (containing fleet entities)
                Bundle args = new Bundle();
                // The group is keyed by FleetGroup's class name; the receiving fragment must read
                // the same key.
                args.putSerializable(FleetGroup.class.getName(), fleetGroup);

                Fragment mapInfoCluster = new ClusterInfoFragment();
                mapInfoCluster.setArguments(args);

                showOverlay(mapInfoCluster, "MapInfoClusterFragment");
            }
        }

        // Errors are ignored, so nothing opens and padding stays as it is.
        @Override
        public void _onError(Exception ex) {}
    };

    /**
     * Adds a panel into the map_overlay container of the parent manager and pushes it on the back
     * stack under the same tag, so back pops it and updateMapPadding can find it. Only a panel
     * opened on an empty stack gets an enter animation: from the top in portrait, from the left
     * otherwise. Pop animations are 0, meaning none.
     */
    public final void showOverlay(Fragment fragment, String backTag) {

        FragmentTransaction ft = getFragmentManager().beginTransaction();

        final boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // stack is empty; custom animation
        if (getFragmentManager().getBackStackEntryCount() == 0) {

            if (isPortrait) {

                // animate in from top
                ft.setCustomAnimations(R.anim.in_top, R.anim.out_top, 0, 0);

            } else {

                // animate in from left
                ft.setCustomAnimations(R.anim.in_left, R.anim.out_left, 0, 0);
            }
        }

        ft.add(R.id.map_overlay, fragment, backTag);
        ft.addToBackStack(backTag);
        // Committing with state loss allowed lets a panel open after state is saved, but that
        // transaction is then not kept if the activity is re-created.
        ft.commitAllowingStateLoss();
    }

    /**
     * Lets the weather alert overlay reach this fragment.
     */
    public static class MapInfoHostCallback implements WeatherAlertOverlay.MapInfoCallback {
        public final FleetMapFragment host;

        public MapInfoHostCallback(FleetMapFragment host) {
            this.host = host;
        }
    }

    /**
     * Handed to the weather alert overlay in onCreateView.
     */
    public final WeatherAlertOverlay.MapInfoCallback weatherInfoCallback = new MapInfoHostCallback(this);

    /**
     * The entity whose details panel was opened last; null once the panels are cleared.
     */
    public FleetEntity shownEntity;

    /**
     * The system needs a public no-argument constructor to re-create the fragment.
     */
    public FleetMapFragment() {
        // default constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Reads the position onSaveInstanceState wrote under "CAMERA_POS"; it replaces whatever
        // the static field held, including a value from onPause.
        if (savedInstanceState != null) {

            // preserve camera position
            lastCameraPosition = savedInstanceState.getParcelable("CAMERA_POS");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Session, fleet and settings are fetched here, before onCreateView builds the overlays
        // that use them; settings are the session's remote object cast to AppSettings.
        super.onCreate(savedInstanceState);

        // get session
        session = MdtApplication.instance.component;
        fleet = session.fleet;

        // get settings
        settings = (AppSettings) session.remote;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentActivity activity = getActivity();

        //
        // create fragment UI
        //

        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.map_view, container, false);

        // getMap is used at once, so the map must be available when the view is built.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

        GoogleMap map = mapFragment.getMap();

        VehicleInfoWindowAdapter infoWindowAdapter = new VehicleInfoWindowAdapter(activity);

        map.setMyLocationEnabled(true);
        // The my-location layer is on, but its button is hidden; the action menu's locate item
        // plays that role.
        map.getUiSettings().setMyLocationButtonEnabled(false);

        map.setInfoWindowAdapter(infoWindowAdapter);
        map.setOnCameraChangeListener(cameraChangeListener);

        map.getUiSettings().setZoomControlsEnabled(true);

        //
        // add map overlays
        //

        cameraController = new CameraController(map);
        // All overlays draw on the one map; the camera controller is shared with the clusterer and
        // with CameraRefreshTask.
        clusterer = new FleetClusterer(map, activity, cameraController);
        clusterOverlay = new ClusterOverlay(map);

        weatherTileOverlay = new WeatherTileOverlay(map, activity);

        // The marker overlay gets the same info window adapter that the map uses.
        markerOverlay = new MarkerOverlay(map, infoWindowAdapter);
        weatherAlertOverlay = new WeatherAlertOverlay(map, session, weatherInfoCallback);
        routeOverlay = new VehicleRouteOverlay(map, fleet, activity);

        // add cluster callback
        clusterer.listeners.put(0, clusterCallback);

        //
        // initialize fragment buttons
        //

        actionButton = view.findViewById(R.id.button_action);
        actionButton.setOnClickListener(actionClickListener);

        optionsButton = view.findViewById(R.id.button_options);
        optionsButton.setOnClickListener(optionsClickListener);

        // register listeners
        getFragmentManager().addOnBackStackChangedListener(backStackListener);

        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Removes the back-stack listener added in onCreateView, so padding is no longer
        // recomputed for a destroyed view.
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);

        //
        // manually remove mapFragment from activity
        //

        final FragmentActivity activity = getActivity();

        // The map child fragment is removed by hand only inside a MonitorActivity that is neither
        // destroyed nor finishing.
        if (activity instanceof MonitorActivity) {

            MonitorActivity monitorActivity = (MonitorActivity) activity;

            // verify activity is in proper state
            if (!monitorActivity.isDestroyed() && !monitorActivity.isFinishing()) {

                // remove the map fragment
                getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
            }
        }

        // The bitmap cache below is emptied every time the view is torn down.
        mapFragment = null;

        // clear bitmap cache
        BitmapCache.getInstance().cache.evictAll();
    }

    @Override
    public void onPause() {

        super.onPause();

        GoogleMap map = mapFragment.getMap();

        if (map != null) {

            // Stored in the static field, so the task posted in the next onResume returns here,
            // even from a new fragment instance.
            lastCameraPosition = map.getCameraPosition();

            // clear stack
            clearOverlayStack();
        }

        // deregister broadcast receiver
        AppUtils.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onResume() {

        // inherited

        super.onResume();

        // Settings are applied before the receiver is registered and the camera task posted; this
        // also switches back on the overlays that onStop turned off.
        applySettings();

        // register refresh receiver
        AppUtils.registerIncidentReceiver(refreshReceiver);

        // Posting defers the camera move to a later turn of the UI thread, after the view is
        // attached.
        if (getView() != null) {

            // post camera update task
            getView().post(new CameraRefreshTask(this));
        }
    }

    /**
     * Copies the filter, weather and map type settings into the map and its overlays; on resume
     * and when the map settings dialog changed them.
     */
    public void applySettings() {

        //
        // set overlay settings
        //

        // vehicle settings
        // Filters are copied into the overlays on every resume, so settings changed while paused
        // take effect here.
        clusterer.includePartnerIncidents = settings.showPartnerIncidents();
        // Partner incidents and vehicles are separate switches on the clusterer.
        clusterer.includePartnerVehicles = settings.showPartnerVehicles();

        // place settings
        boolean showPosts = settings.containsSetValue("settings_supervisor_filters_v2", "Posts", true);
        // Each place and line type is one member of the same string-set setting; all five lookups
        // pass true as the third argument.
        boolean showLandmarks = settings.containsSetValue("settings_supervisor_filters_v2", "Landmarks", true);
        boolean showFacilities = settings.containsSetValue("settings_supervisor_filters_v2", "Facilities", true);
        clusterer.includePosts = showPosts;
        clusterer.includeLandmarks = showLandmarks;
        clusterer.includeFacilities = showFacilities;

        // route overlay settings
        boolean showTransportLines = settings.containsSetValue("settings_supervisor_filters_v2", "TransportLines", true);
        boolean showRespondingLines = settings.containsSetValue("settings_supervisor_filters_v2", "RespondingLines", true);
        routeOverlay.showTransportLines = showTransportLines;
        routeOverlay.showResponderLines = showRespondingLines;

        // pass settings to route overlay
        routeOverlay.includePartnerVehicles = settings.showPartnerVehicles();
        settings.showPartnerIncidents();

        // show lines
        routeOverlay.setLinesVisible(true);

        // Assigning the fleet and requesting a refresh happen under the clusterer's monitor,
        // paired against other code that synchronizes on it.
        synchronized (clusterer) {

            // set fleet to clusterer instance
            clusterer.fleet = fleet;
            clusterer.requestRefresh();
        }

        // weather alert settings
        weatherAlertOverlay.enabled = settings.showWeatherAlerts();
        weatherAlertOverlay.setEnabled(true);

        // weather tile overlay settings
        weatherTileOverlay.weatherEnabled = settings.showRadarOverlay();
        weatherTileOverlay.setWeatherVisible(true);

        // set map type
        mapFragment.getMap().setMapType(settings.getMapType());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // inherited

        super.onSaveInstanceState(outState);

        // State can be saved after onDestroyView has nulled mapFragment, hence the check.
        GoogleMap map = mapFragment != null ? mapFragment.getMap() : null;

        if (map != null) {

            // cache camera position
            outState.putParcelable("CAMERA_POS", map.getCameraPosition());
        }
    }

    @Override
    public void onStop() {

        // Turns off weather tiles and alerts, drops every weather marker, resets the clusterer's
        // workers and hides route lines. onResume's applySettings turns the overlays back on, but
        // the dropped markers stay gone.
        super.onStop();

        //
        // stop overlays
        //

        weatherTileOverlay.setWeatherVisible(false);
        weatherAlertOverlay.setEnabled(false);

        markerOverlay.clearMarkers();

        clusterer.resetWorkers();

        // hide lines
        routeOverlay.setLinesVisible(false);
    }

    /**
     * popBackStack only queues a pop, so the entry count stays the same during the loop and one
     * pop is queued per entry: with 3 panels open, 3 pops are queued. Afterwards shownEntity is
     * cleared and the clusterer re-focuses its selection.
     */
    public void clearOverlayStack() {

        // clear any pending overlay items
        FragmentManager fm = getFragmentManager();

        // pop each item in back stack
        for (int c = 0; c < fm.getBackStackEntryCount(); c++) {

            // pop stack
            fm.popBackStack();
        }

        shownEntity = null;

        // clusterer exists only once the view has been built.
        if (clusterer != null) {

            clusterer.focusSelected();
        }
    }

    /**
     * Stores the entity and pushes the matching detail panel under the shared tag
     * MapInfoEntityFragment, which updateMapPadding looks for. Incidents and vehicles are also
     * passed to EntityInfoFragment.showEntityInfo, but places are not. Any other entity type opens
     * nothing, yet it is still stored in shownEntity.
     */
    public void showEntityDetails(FleetEntity fleetEntity) {

        shownEntity = fleetEntity;

        if (fleetEntity instanceof Incident) {

            Incident incident = (Incident) fleetEntity;

            // show entity info
            EntityInfoFragment.showEntityInfo(incident);

            // add details fragment
            Bundle args = new Bundle();
            // Arguments are keyed by the entity's class name; the detail fragment must read the
            // same key.
            args.putSerializable(Incident.class.getName(), incident);

            Fragment mapInfoIncidentFragment = new IncidentInfoFragment();
            mapInfoIncidentFragment.setArguments(args);

            showOverlay(
                    mapInfoIncidentFragment,
                    "MapInfoEntityFragment"
            );


        } else if (fleetEntity instanceof Vehicle) {

            Vehicle vehicle = (Vehicle) fleetEntity;

            // show entity info
            EntityInfoFragment.showEntityInfo(vehicle);

            // add details fragment
            Bundle args = new Bundle();
            args.putSerializable(Vehicle.class.getName(), vehicle);

            Fragment mapInfoVehicleFragment = new VehicleInfoFragment();
            mapInfoVehicleFragment.setArguments(args);

            showOverlay(
                    mapInfoVehicleFragment,
                    "MapInfoEntityFragment"
            );

        } else if (fleetEntity instanceof Place) {

            Place place = (Place) fleetEntity;

            // add details fragment
            Bundle args = new Bundle();
            args.putSerializable(Place.class.getName(), place);

            Fragment mapInfoPlaceFragment = new PlaceInfoFragment();
            mapInfoPlaceFragment.setArguments(args);

            showOverlay(
                    mapInfoPlaceFragment,
                    "MapInfoEntityFragment"
            );
        }
    }

    /**
     * Sets top padding sized to the part of the map a portrait panel needs, and clears it in
     * landscape or when no panel is shown. force counts a panel as present before its fragment is
     * committed.
     */
    public void updateMapPadding(boolean force) {

        // check if activity is finishing or detached
        if (getActivity() != null
                && !getActivity().isFinishing()
                && isAdded())
        {
            if (mapFragment.getMap() != null) {

                final boolean portrait = getResources()
                        .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

                // get fragment manager
                FragmentManager fm = getFragmentManager();

                // Any of the four panel tags counts as a shown panel; this class never pushes the
                // weather tag itself.
                boolean hasData = force
                        || fm.findFragmentByTag("MapInfoClusterFragment") != null
                        || fm.findFragmentByTag("MapInfoEntityFragment") != null
                        || fm.findFragmentByTag("MapInfoNearestFragment") != null
                        || fm.findFragmentByTag("MapInfoOverlayWeatherFragment") != null;

                if (portrait && hasData) {

                    // Padding is computed once while it stays applied; later calls keep the
                    // existing value even if another panel replaced the first.
                    if (!mapPaddingApplied) {

                        GoogleMap map = mapFragment.getMap();

                        float portraitWeight = getResources().getInteger(R.integer.map_info_portrait_overlay_weight);
                        float overlayWeightSum = getResources().getInteger(R.integer.map_info_overlay_weight_sum);

                        Projection projection = mapFragment.getMap().getProjection();

                        VisibleRegion visibleRegion = projection.getVisibleRegion();

                        // The visible height is the vertical screen distance between the far-left
                        // and near-left corners of the visible region.
                        Point farLeft = projection.toScreenLocation(visibleRegion.farLeft);
                        Point nearLeft = projection.toScreenLocation(visibleRegion.nearLeft);
                        double pixels = Math.abs(farLeft.y - nearLeft.y);

                        // The padding is height × (2·weight − sum) / sum. For a 1000 px map,
                        // weight 7 and sum 10: 1000/10 × (7 − 5) × 2 = 400 px. A weight of half
                        // the sum gives 0, and a smaller weight gives negative padding.
                        pixels = pixels / overlayWeightSum * (portraitWeight - overlayWeightSum / 2) * 2;

                        map.setPadding(0, (int) pixels, 0, 0);
                        mapPaddingApplied = true;
                    }

                } else if (mapPaddingApplied) {

                    // remove map padding
                    mapFragment.getMap().setPadding(0, 0, 0, 0);
                    mapPaddingApplied = false;
                }
            }
        }
    }

    /**
     * Clears the clusterer's follow target if one exists, then sends the local broadcast
     * BROADCAST_STOP_FOLLOW_VEHICLE in either case.
     */
    public void stopFollowing() {

        // stop following vehicle
        if (clusterer != null) {

            clusterer.followVehicle(null);
        }

        Intent intent = new Intent("BROADCAST_STOP_FOLLOW_VEHICLE");
        AppUtils.localBroadcastManager.sendBroadcast(intent);
    }

    //
    // members
    //

    public Fleet fleet;

    /**
     * Set in onCreate from the application component; fleet comes from the same session.
     */
    public AppSettings settings;
    public FleetSession session;
}
