package app.fleet.group;

import app.map.projection.MercatorProjection;

import com.harium.storage.kdtree.KDTree;
import com.harium.storage.kdtree.exception.KeyDuplicateException;
import com.harium.storage.kdtree.exception.KeySizeException;

import java.util.List;

/**
 * Helper class for inserting FleetGroups into a spatial tree and fetching them back.
 */
public class GroupLoader{

    public KDTree<FleetGroup> source;

    public double zoom;

    public GroupLoader(double zoom){
        this.zoom = zoom;
    }

    /**
     * Returns null, not an empty list, when the call throws KeySizeException.
     */
    public List<FleetGroup> fetchAll(KDTree<FleetGroup> source){
        try {
            double[] pos = { 0,0 };
            return source.nearest(pos, 10000);
        } catch (KeySizeException e) {
            return null;
        }
    }

    /**
     * Inserts the entry into the tree at the given position, retrying with a slightly
     * moved location when the insert fails.
     *
     * @param tree the tree the entry will be added to
     * @param pos position the entry will be added at
     * @param entry the group to be added
     */
    public final void insert(KDTree<FleetGroup> tree, double[] pos, FleetGroup entry){
        // Each duplicate-key failure recurses once more; this ends on success, on a key-size error,
        // or on a MAX_VALUE location.
        try {
            tree.insert(pos, entry);
        } catch (KeyDuplicateException e){

            // latlng is the same array as entry.location, so the nudge moves the group's own
            // location in place.
            double[] latlng = entry.location;
            if(latlng[0] == Double.MAX_VALUE && latlng[1] == Double.MAX_VALUE)
                return;

            // Math.random is in [0, 1), so each try moves both coordinates up by less than 1e-9.
            latlng[0] = Math.random() * 0.000000001D + latlng[0];
            latlng[1] = Math.random() * 0.000000001D + latlng[1];

            entry.location = latlng;
            // Nudge the location slightly and retry at the re-projected position
            insert(tree, MercatorProjection.latLngToPixel(latlng, zoom), entry);
        } catch (KeySizeException e) {
            e.printStackTrace();
        }
    }
}
