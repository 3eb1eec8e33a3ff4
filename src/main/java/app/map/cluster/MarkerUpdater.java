/*
 * Places a batch of pre-rendered markers on the map. For each (FleetGroup, Bitmap) pair it removes
 * any marker already held for that group, adds a new one at the group's location, and records it
 * in the renderer's markers map. The whole batch runs under the lock on that map, the same lock
 * clearMarkers takes. Each element of clusters must be such a pair, or the loop's cast throws
 * ClassCastException.
 */
package app.map.cluster;

import android.graphics.Bitmap;
import android.util.Pair;

import app.fleet.group.FleetGroup;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MarkerOptions;

import java.util.List;

/**
 * Отрисовка кластера на карте.
 */
public class MarkerUpdater implements Runnable {

    public final ClusterIconRenderer renderer;
    public final List clusters;

    public MarkerUpdater(ClusterIconRenderer renderer, List clusters){
        this.renderer = renderer;
        this.clusters = clusters;
    }

    @Override
    public void run() {

        synchronized (renderer.markers){

            for(Pair<FleetGroup, Bitmap> pair : (List<Pair<FleetGroup, Bitmap>>) clusters){

                if(renderer.markers.containsKey(pair.first)){
                    renderer.markers.get(pair.first).remove();
                }

                // location[0] is used as the latitude and location[1] as the longitude. An anchor
                // of 0.5, 0.5 centers the bitmap on that point.
                renderer.markers.put(pair.first, renderer.googleMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(new LatLng(pair.first.location[0], pair.first.location[1]))
                            .icon(BitmapDescriptorFactory.fromBitmap(pair.second))));
            }
        }
    }
}
