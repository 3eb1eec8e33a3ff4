/*
 * Positions the map camera once the fragment's view is ready. It uses one of three sources: a
 * pending point, a remembered camera position, or a frame around every vehicle that has a valid
 * position. A pending point from FleetMapFragment comes first; it is turned into a zoom-16
 * position stored in the shared static lastCameraPosition and then cleared, so it applies only
 * once. Otherwise a stored position is restored as it is. With neither, the camera fits the
 * vehicle bounds or the whole world.
 */
package app.map.info;

import com.google.android.m4b.maps.CameraUpdate;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import app.map.cluster2.CameraController;
import app.util2.AppUtils;

import java.util.Iterator;
import java.util.LinkedList;

public class CameraRefreshTask implements Runnable {

    /**
     * Host whose camera controller and fleet are read when the task runs; it is held strongly, so
     * a posted task keeps the fragment reachable until it has run.
     */
    public final FleetMapFragment fragment;

    public CameraRefreshTask(FleetMapFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {

        // The task runs some time after it is posted, so the fragment may already be removed or
        // detached by then; in that case the camera is left alone.
        if (fragment.isRemoving() || fragment.isDetached()) {

            return;
        }

        // A pending point wins over any remembered position: it overwrites lastCameraPosition, so
        // the branch below moves the camera there.
        if (FleetMapFragment.pendingMapPoint != null) {

            final LatLng latLng = new LatLng(FleetMapFragment.pendingMapPoint.getLatitude(), FleetMapFragment.pendingMapPoint.getLongitude());

            // update camera position
            FleetMapFragment.lastCameraPosition = new CameraPosition.Builder()
                    .target(latLng)
                    .zoom(16f)
                    .build();

            // reset target
            FleetMapFragment.pendingMapPoint = null;
        }

        // Non-null after the pending-point step, after onPause stored the camera, or after
        // onActivityCreated restored it from saved state.
        CameraPosition cameraPosition = FleetMapFragment.lastCameraPosition;

        if (cameraPosition != null) {

            CameraController cameraController = fragment.cameraController;
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(cameraPosition);

            // Any exception from the map is printed and swallowed, so a failed move cannot
            // propagate out of the posted task.
            try {
                cameraController.map.moveCamera(update);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {

            // position camera to include all valid vehicle positions
            CameraController cameraController = fragment.cameraController;
            Fleet fleet = fragment.fleet;

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            LinkedList<MapPoint> points = new LinkedList<>();

            // Only vehicles whose map point passes MapPoint.isValid are collected, so vehicles
            // without a usable position don't stretch the bounds.
            Iterator<Vehicle> allVehicles = fleet.getAllVehiclesIterator(false);

            while (allVehicles.hasNext()) {

                MapPoint mapPoint = allVehicles.next().getMapPoint();

                if (MapPoint.isValid(mapPoint)) {
                    points.add(mapPoint);
                }
            }

            LatLngBounds bounds;

            // LatLngBounds.Builder.build needs at least one included point, so with no valid
            // vehicles the two opposite world corners are used instead.
            if (points.size() == 0) {

                // no positions; show the whole world
                builder.include(AppUtils.toLatLng(new MapPoint(-90.0, -180.0)));
                builder.include(AppUtils.toLatLng(new MapPoint(90.0, 180.0)));
                bounds = builder.build();

            } else {

                for (MapPoint point : points) {
                    builder.include(AppUtils.toLatLng(point));
                }
                bounds = builder.build();
            }

            // 100 is the padding in pixels between the bounds and the map edges; this form of
            // newLatLngBounds fails if the map is not laid out yet, which the catch below absorbs.
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 100);

            try {
                cameraController.map.moveCamera(update);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
