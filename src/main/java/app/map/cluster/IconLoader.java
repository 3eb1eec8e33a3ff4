/*
 * Worker thread that redraws one marker's icon. It renders the group's bitmap with renderIcon off
 * the main thread, where blocking icon loads are allowed. It then posts setIcon to the main
 * looper, where map markers are updated. An IllegalArgumentException from that step is printed and
 * not rethrown.
 */
package app.map.cluster;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.fleet.group.FleetGroup;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.Marker;

/**
 * Перерисовка маркера на кластере
 */
public class IconLoader extends Thread {

    public final ClusterIconRenderer renderer;
    public final FleetGroup cluster;
    public final Marker marker;

    public IconLoader(ClusterIconRenderer renderer, FleetGroup cluster, Marker marker){

        this.renderer = renderer;
        this.cluster = cluster;
        this.marker = marker;
    }

    @Override
    public void run() {
        final Bitmap icon = renderer.renderIcon(cluster);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try{
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
                } catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }
        });

        super.run();
    }
}
