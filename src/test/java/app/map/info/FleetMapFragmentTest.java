/*
 * Drives the supervisor's fleet map through SupervisorScreen's setup, which supplies the screen,
 * the test server and helpers such as fragment, settle, await and text. Helpers open the map pane
 * and wait until the clusterer has drawn markers for the current camera zoom with nothing pending.
 * They collect the markers from every renderer worker and tap a marker by turning its position
 * into screen pixels and sending a down/up touch pair. The tests check clustering and the cluster
 * list panel, and that following a vehicle keeps the camera on it. They also check that the follow
 * button hides once its vehicle leaves the map, the order of the nearest-vehicles list, and that
 * map settings turn on radar tiles, alert polygons and route lines.
 */
package app.map.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.fragment.app.DialogFragment;

import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.Polyline;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.SupervisorScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.fleet.group.FleetGroup;
import app.map.cluster.ClusterIconRenderer;

public class FleetMapFragmentTest extends SupervisorScreen {

    FleetMapFragment map() {
        // The fragment is looked up by tag on each call, so a recreated fragment is picked up. The
        // cast fails if the tag holds another fragment type.
        return (FleetMapFragment) fragment("SupervisorMapFragment");
    }

    GoogleMap googleMap() {
        return map().mapFragment.getMap();
    }

    /** The cluster markers on the map, by the group each stands for. */
    Map<FleetGroup, Marker> markers() {
        // A new map is filled from every worker, so callers get a snapshot that later redraws do
        // not change.
        Map<FleetGroup, Marker> markers = new HashMap<>();
        for (ClusterIconRenderer worker : map().clusterer.workers) {
            // The copy is made while holding the worker's markers lock, so it cannot interleave
            // with code that changes that map under the same lock.
            synchronized (worker.markers) {
                markers.putAll(worker.markers);
            }
        }
        return markers;
    }

    /** Opens the map pane and waits until its markers are drawn for the camera it settled on. */
    void showMap() {
        // Selects the map item as the options menu would, then waits for the map fragment to exist
        // and be resumed before waiting for markers.
        screen.onOptionsItemSelected(screen.menuController.menu.findItem(R.id.menu_supervisor_map_view_proper));
        await(() -> map() != null && map().isResumed());
        awaitMarkers();
    }

    void awaitMarkers() {
        settle();
        // The wait requires four things at once: the clusterer's zoom equals the camera's, no
        // tasks are pending, no refresh is queued, and at least one marker exists. Together these
        // mean the markers match the camera the map settled on.
        await(() -> map().clusterer.zoom == googleMap().getCameraPosition().zoom
                && map().clusterer.pendingTasks == 0 && !map().clusterer.refreshQueued && !markers().isEmpty());
        settle();
    }

    /**
     * Taps the marker of the entity's group until the panel shows (a poll may redraw the markers
     * just before a tap); returns the group.
     */
    FleetGroup tap(int entityType, int id, String panelTag) {
        // Makes up to three attempts. Each one waits for markers and looks the group up afresh,
        // because a redraw can replace groups and markers between lookup and tap. After three
        // misses it throws an AssertionError naming the panel tag.
        for (int i = 0; i < 3; i++) {
            awaitMarkers();
            FleetGroup group = groupOf(entityType, id);
            // If groupOf finds no group, or the group has no marker, get yields null and
            // tap(Marker) fails with a NullPointerException.
            tap(markers().get(group));
            await(() -> fragment(panelTag) != null);
            // The panel is checked again here, so a wait that ended without the panel leads to
            // another attempt instead of a return.
            if (fragment(panelTag) != null) {
                return group;
            }
        }
        throw new AssertionError("No " + panelTag);
    }

    /** Taps the map where the marker is. */
    void tap(Marker marker) {
        // The projection turns the marker's latitude and longitude into pixel coordinates within
        // the map view, which is where the touch events are sent.
        Point point = googleMap().getProjection().toScreenLocation(marker.getPosition());
        View view = map().mapFragment.getView();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        // The up event reuses the down time and comes 50 ms later at the same point, so the pair
        // reads as one short tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        settle();
    }

    FleetGroup groupOf(int entityType, int id) {
        // Returns the first drawn group containing an entity with the given type and id. It
        // returns null when no group does.
        for (FleetGroup group : markers().keySet()) {
            for (FleetEntity entity : group.entities) {
                if (entity.getEntityType() == entityType && entity.getId() == id) {
                    return group;
                }
            }
        }
        return null;
    }

    void selectPopupItem(int titleId) {
        // Uses the popup shown most recently, so the caller opens it just before. Items are
        // matched by their exact title against the string resource, and the item's listener is
        // called directly. A title that is not found throws an AssertionError.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle().toString().equals(screen.getString(titleId))) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                settle();
                return;
            }
        }
        throw new AssertionError("No menu item " + screen.getString(titleId));
    }

    @Test
    public void entitiesBecomeMarkersAndACloseGroupIsAClusterListingThem() {
        showMap();

        int shown = 0;
        // Summing entity counts over all groups counts every shown entity, whether it is drawn as
        // a single marker or inside a cluster.
        for (FleetGroup group : markers().keySet()) {
            shown += group.entities.size();
        }
        // 4 vehicles and 3 incidents (one each of a partner), 2 facilities, 1 landmark, 2 posts
        assertEquals(12, shown);
        // incident 501 and the clinic share a place
        FleetGroup cluster = tap(1, 501, "MapInfoClusterFragment");
        assertTrue(cluster.entities.size() > 1);

        ClusterInfoFragment panel = (ClusterInfoFragment) fragment("MapInfoClusterFragment");
        // listed sums the children of every list group and must equal the cluster's entity count.
        // clinicGroup stays -1 if no group's first child has entity type 4.
        int listed = 0, clinicGroup = -1;
        for (int g = 0; g < panel.adapter.getGroupCount(); g++) {
            listed += panel.adapter.getChildrenCount(g);
            // Each list group is judged by the entity type of its first child. The last group
            // whose first child has type 4 is taken as the clinic's.
            clinicGroup = ((FleetEntity) panel.adapter.getChild(g, 0)).getEntityType() == 4 ? g : clinicGroup;
        }
        assertEquals(cluster.entities.size(), listed);

        // the clinic picked in the list opens its place panel, titled by its kind
        panel.childClickListener.onChildClick(null, null, clinicGroup, 0, 0);
        settle();
        PlaceInfoFragment place = (PlaceInfoFragment) fragment("MapInfoEntityFragment");
        // The place panel's text is expected to begin with the given segments separated by " / ".
        assertTrue(text(place.getView()).startsWith("Facility / Close / Oak Clinic /"));
    }

    @Test
    public void vehicleMarkerOpensItsPanelAndFollowKeepsTheCameraOnIt() {
        showMap();
        // Focusing on a point near vehicle 12 changes the camera. The markers are awaited again so
        // the clusterer catches up with the new zoom, which is then checked to be 16.
        screen.focusMapPoint(new MapPoint(39.7817, -89.6501));
        awaitMarkers();
        assertEquals(16f, googleMap().getCameraPosition().zoom, 0);
        // At this zoom vehicle 12's group holds only that vehicle, so the tap opens the vehicle
        // panel rather than a cluster list.
        assertEquals(1, tap(0, 12, "MapInfoEntityFragment").entities.size());
        VehicleInfoFragment panel = (VehicleInfoFragment) fragment("MapInfoEntityFragment");
        assertEquals(12, panel.vehicle.getId());
        panel.getView().findViewById(R.id.info_inset_menu).performClick();
        selectPopupItem(R.string.menu_follow);
        // Once the Follow item is chosen, the clusterer holds vehicle 12 as its followed vehicle.
        // A move on the server should then bring the camera to the new position after a poll.
        assertEquals(12, map().clusterer.followedVehicle.getId());

        server.moveVehicle(12, 39.75, -89.70);

        // LatLng equality is exact, so the camera target must equal the reported coordinates with
        // no tolerance.
        await(() -> new LatLng(39.75, -89.70).equals(googleMap().getCameraPosition().target));
        assertEquals(new LatLng(39.75, -89.70), googleMap().getCameraPosition().target);
    }

    @Test
    public void followButtonOfAVehicleThatLeftTheMapHidesItself() {
        showMap();
        // Following is started directly on the clusterer instead of through a panel menu. After
        // settle the follow button is visible.
        map().clusterer.followVehicle(fleet().findVehicleById(40, true));
        settle();
        View button = screen.findViewById(R.id.button_following);
        assertEquals(View.VISIBLE, button.getVisibility());

        // partner vehicles are filtered out, so the followed partner vehicle leaves the map
        map().clusterer.includePartnerVehicles = false;
        // The refresh runs with partner vehicles excluded, and the test waits until the clusterer
        // has cleared followedVehicle. The button is still visible at this point, and clicking it
        // makes it hide.
        map().clusterer.requestRefresh();
        await(() -> map().clusterer.followedVehicle == null);
        button.performClick();
        settle();
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void nearestVehiclesListsVehiclesByDistanceFromTheDevice() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.801);
        here.setLongitude(-89.645);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the map opens. The fix itself is simulated only after
        // the nearest-vehicles item is chosen, so the panel's location request receives it.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        showMap();
        // the connection indicator leaves the Actions button clear
        ViewGroup root = (ViewGroup) screen.findViewById(R.id.supervisor_map_pane).getParent();
        Rect indicator = new Rect(), actions = new Rect();
        // The last child of the pane's parent is taken as the connection indicator. Its visible
        // rectangle must not overlap the Actions button's.
        root.getChildAt(root.getChildCount() - 1).getGlobalVisibleRect(indicator);
        map().actionButton.getGlobalVisibleRect(actions);
        assertFalse(Rect.intersects(indicator, actions));

        map().actionButton.performClick();
        selectPopupItem(R.string.nearest_vehicles);
        shadowOf(locationManager).simulateLocation(here);

        await(() -> fragment("MapInfoNearestFragment") != null && ((NearestVehiclesFragment) fragment("MapInfoNearestFragment")).adapter != null);
        NearestVehiclesFragment panel = (NearestVehiclesFragment) fragment("MapInfoNearestFragment");
        List<String> names = new ArrayList<>();
        // Names are read from the first list group only. The expected order is nearest first from
        // the simulated position 39.801, -89.645.
        for (int i = 0; i < panel.adapter.getChildrenCount(0); i++) {
            names.add(((Vehicle) panel.adapter.getChild(0, i)).getName());
        }
        assertEquals(List.of("Medic 14", "Medic 12", "Wheelchair 15"), names);
    }

    @Test
    public void mapSettingsTurnOnRadarTilesAndAlertPolygonsAndTransportingVehiclesGetRouteLines() {
        showMap();
        // radar off, the map asks for no radar tile
        assertTrue(map().weatherTileOverlay.tileOverlay.requested.isEmpty());
        map().optionsButton.performClick();
        settle();
        DialogFragment settings = (DialogFragment) map().getChildFragmentManager().findFragmentByTag("map_settings_dialog");
        // The three clicks toggle radar, toggle alerts and close the dialog. Tiles and polygons
        // fill in only afterwards, hence the await.
        settings.getDialog().findViewById(R.id.radar_check).performClick();
        settings.getDialog().findViewById(R.id.alerts_check).performClick();
        settings.getDialog().findViewById(R.id.close_button).performClick();

        await(() -> !map().weatherTileOverlay.tileOverlay.tiles.isEmpty() && !map().weatherAlertOverlay.polygonAlerts.isEmpty());
        assertFalse(map().weatherTileOverlay.tileOverlay.tiles.isEmpty());
        assertFalse(map().weatherAlertOverlay.polygonAlerts.isEmpty());
        // the tile over the seeded storm is washed, tiles away from it clear
        Collection<Bitmap> tiles = map().weatherTileOverlay.tileOverlay.tiles.values();
        // The centre pixel (128, 128) of every loaded tile must be non-zero; a pixel value of 0 is
        // fully transparent.
        assertTrue(tiles.stream().allMatch(tile -> tile.getPixel(128, 128) != 0));
        // tiles is a view of the overlay map's values, so tiles loaded after the camera moves to
        // 39.5, -89.65 appear in it. The test waits for one whose centre pixel is 0.
        googleMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.5, -89.65)));
        await(() -> tiles.stream().anyMatch(tile -> tile.getPixel(128, 128) == 0));
        assertTrue(tiles.stream().anyMatch(tile -> tile.getPixel(128, 128) == 0));

        int transport = screen.getColor(R.color.line_transport);
        assertFalse(hasLine(transport));
        // After vehicle 12's status changes on the server, the main looper clock is moved 31 s so
        // scheduled polls run. The test then waits for a line in the transport colour.
        server.setVehicleStatus(12, 4);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        await(() -> hasLine(transport));
        assertTrue(hasLine(transport));
    }

    boolean hasLine(int color) {
        // Returns true at the first polyline whose options colour equals the given colour, and
        // false if none matches.
        for (Polyline line : map().routeOverlay.polylines) {
            if (line.options.color == color) {
                return true;
            }
        }
        return false;
    }
}
