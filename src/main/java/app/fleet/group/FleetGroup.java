/*
 * Collects entities that share one location and keeps a running count for each of five entity
 * kinds, raised in addEntity as each entity is appended. The constructor adds the first entity, so
 * a new group always holds at least one. A ClusterSize summary is built from the group on the
 * first request and cached. An order-independent hash over entity ids gives the same value for the
 * same members, whatever order they were added in.
 */
package app.fleet.group;

import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;
import com.pelrilio.torreren.model.entities.FleetEntity;

import app.map.cache.ClusterSize;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Container for a group of FleetEntities at one location, with counts per entity type.
 */
public class FleetGroup implements Serializable {

    public ArrayList<FleetEntity> entities = new ArrayList<>();
    public double[] location;
    public int type0Count = 0;
    public int type1Count = 0;
    public int type2Count = 0;
    public int type3Count = 0;
    public int type4Count = 0;

    public boolean dirty = false;

    public FleetGroup(FleetEntity entity, double[] location){
        this.location = location;
        addEntity(entity);
    }

    public void addEntity(FleetEntity entity){
        entities.add(entity);

        // An entity whose type matches none of the five cases is still kept in entities, but no
        // counter goes up.
        switch(entity.getEntityType()) {
            case FleetEntity.VEHICLE_TYPE:
                type0Count++;
                break;
            case FleetEntity.INCIDENT_TYPE:
                type1Count++;
                break;
            case FleetEntity.LANDMARK_TYPE:
                type2Count++;
                break;
            case FleetEntity.POST_TYPE:
                type3Count++;
                break;
            case FleetEntity.FACILITY_TYPE:
                type4Count++;
                break;
        }
    }

    /**
     * Once built, the same summary is returned on later calls, even after further addEntity calls.
     */
    public ClusterSize summaryCache;
    public ClusterSize getSummary(){
        if(summaryCache == null){
            summaryCache = new ClusterSize(this);
        }
        return summaryCache;
    }

    public int hashEntities(){

        ArrayList<HashCode> hashes = new ArrayList<>();
        // goodFastHash picks its seed once per process, so these values can only be compared
        // within one run.
        HashFunction hf = Hashing.goodFastHash(64);

        for(FleetEntity entity : entities){
            hashes.add(hf.hashInt(entity.getId()));
        }

        // combineUnordered rejects an empty list and needs equal bit lengths; all hashes here are
        // 64-bit, and the constructor's first entity keeps the list non-empty unless it is cleared
        // from outside.
        HashCode combined = Hashing.combineUnordered(hashes);
        return combined.asInt();
    }

    public int[] getCounts(){
        // The array order is vehicle, incident, landmark, post, facility.
        return new int[]{type0Count, type1Count, type2Count, type3Count, type4Count};
    }
}
