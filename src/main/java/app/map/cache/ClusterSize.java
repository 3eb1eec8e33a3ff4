/*
 * Sets a FleetGroup's marker size once, at construction: 25 for a group of several entities; for a
 * single entity, 20 (30 / 1.5) when the counts at the landmark, post and facility indexes sum to
 * one, and 30 otherwise. ClusterIconRenderer doubles this value to get the pixel width.
 */
package app.map.cache;

import com.pelrilio.torreren.model.entities.FleetEntity;

import app.fleet.group.FleetGroup;

import java.io.Serializable;

public class ClusterSize implements Serializable {

    public double size;

    public static double largeSize = 25;
    public static double baseSize = 30;

    public ClusterSize(FleetGroup cluster) {
        computeSize(cluster);
    }

    public double computeSize(final FleetGroup cluster) {

        if (cluster.entities.size() > 1) {
            this.size = largeSize;
        } else {
            int count[] = cluster.getCounts();
            if (count[FleetEntity.LANDMARK_TYPE] + count[FleetEntity.POST_TYPE] + count[FleetEntity.FACILITY_TYPE] == 1) {
                this.size = baseSize/1.5f;
            } else{
                this.size = baseSize;
            }
        }

        return size;
    }
}
