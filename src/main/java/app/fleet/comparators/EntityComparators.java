/*
 * Supplies ready-made sort orders for vehicles, incidents and fleet entities. Vehicle name and
 * description keys pass through EntityUtil.printFriendlyField and then the shared
 * case-insensitive, nulls-last string ordering. Multi-key orders use a ComparisonChain, so a later
 * key only breaks ties left by the earlier ones. DistanceComparator alone holds state: its origin
 * field must be set before it sorts.
 */
package app.fleet.comparators;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;
import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.EntityUtil;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import java.util.Comparator;

public class EntityComparators {
    /**
     * Case-insensitive string order that puts null after every non-null value, so "alpha" and
     * "ALPHA" tie and a missing value goes to the end; the name, description, type and time keys
     * below share it.
     */
    public static final Ordering<String> nameOrdering = Ordering.from(String.CASE_INSENSITIVE_ORDER).nullsLast();

    public static final Comparator<Vehicle> vehicleNameComparator = new Comparator<Vehicle>() {
        @Override
        public int compare(Vehicle o1, Vehicle o2) {
            return nameOrdering.compare(EntityUtil.printFriendlyField(o1.getName()), EntityUtil.printFriendlyField(o2.getName()));
        }
    };

    public static final Comparator<Vehicle> vehicleStatusNameComparator = new Comparator<Vehicle>() {
        @Override
        public int compare(Vehicle o1, Vehicle o2) {
            // Groups vehicles by status group id first, then orders them by name within each
            // group.
            return ComparisonChain.start()
                    .compare(o1.getStatusGroupId(), o2.getStatusGroupId())
                    .compare(EntityUtil.printFriendlyField(o1.getName()), EntityUtil.printFriendlyField(o2.getName()), nameOrdering)
                    .result();
        }
    };

    public static final Comparator<Vehicle> vehicleDescriptionComparator = new Comparator<Vehicle>() {
        @Override
        public int compare(Vehicle o1, Vehicle o2) {
            return nameOrdering.compare(EntityUtil.printFriendlyField(o1.getDescription()), EntityUtil.printFriendlyField(o2.getDescription()));
        }
    };

    public static final Comparator<Vehicle> vehicleGroupNameComparator = new Comparator<Vehicle>() {
        @Override
        public int compare(Vehicle o1, Vehicle o2) {
            // The group name is read without printFriendlyField, and getVehicleGroup() is
            // dereferenced, so a vehicle with no group throws NullPointerException.
            return ComparisonChain.start()
                    .compare(o1.getVehicleGroup().getName(), o2.getVehicleGroup().getName(), nameOrdering)
                    .compare(EntityUtil.printFriendlyField(o1.getName()), EntityUtil.printFriendlyField(o2.getName()), nameOrdering)
                    .result();
        }
    };

    public static final Comparator<Vehicle> vehicleGroupStatusComparator = new Comparator<Vehicle>() {
        @Override
        public int compare(Vehicle o1, Vehicle o2) {
            // Three-level key: group name, then status group id, then vehicle name.
            return ComparisonChain.start()
                    .compare(o1.getVehicleGroup().getName(), o2.getVehicleGroup().getName(), nameOrdering)
                    .compare(o1.getStatusGroupId(), o2.getStatusGroupId())
                    .compare(EntityUtil.printFriendlyField(o1.getName()), EntityUtil.printFriendlyField(o2.getName()), nameOrdering)
                    .result();
        }
    };

    public static final Comparator<Vehicle> vehicleGroupDescriptionComparator = new Comparator<Vehicle>() {
        @Override
        public int compare(Vehicle o1, Vehicle o2) {
            return ComparisonChain.start()
                    .compare(o1.getVehicleGroup().getName(), o2.getVehicleGroup().getName(), nameOrdering)
                    .compare(EntityUtil.printFriendlyField(o1.getDescription()), EntityUtil.printFriendlyField(o2.getDescription()), nameOrdering)
                    .result();
        }
    };

    public static final Comparator<Incident> incidentTypePendingComparator = new Comparator<Incident>() {
        @Override
        public int compare(Incident o1, Incident o2) {
            // An incident with no type sorts by its event type id in decimal, so id 7 becomes "7"
            // and is compared against real type names.
            String incidentTypeName = o1.getIncidentType()==null ? Integer.toString(o1.getEventTypeId()) : o1.getIncidentType().getName();
            String incidentTypeName2 = o2.getIncidentType()==null ? Integer.toString(o2.getEventTypeId()) : o2.getIncidentType().getName();
            // The arguments are swapped so that pending incidents go last: if o1 is pending and o2
            // is not, this compares 1 with -1, and the positive result places o1 after o2. Pending
            // is checked by reference against Fleet.pending.
            return ComparisonChain.start()
                    .compare(o2.getParentGroup()==Fleet.pending ? -1 : 1, o1.getParentGroup()==Fleet.pending ? -1 : 1)
                    .compare(incidentTypeName, incidentTypeName2, nameOrdering)
                    .result();
        }
    };

    public static final Comparator<Incident> incidentTypeComparator = new Comparator<Incident>() {
        @Override
        public int compare(Incident o1, Incident o2) {
            String incidentTypeName = o1.getIncidentType()==null ? Integer.toString(o1.getEventTypeId()) : o1.getIncidentType().getName();
            String incidentTypeName2 = o2.getIncidentType()==null ? Integer.toString(o2.getEventTypeId()) : o2.getIncidentType().getName();
            // Same keys as the previous comparator in the opposite priority: the type name decides
            // first, and pending status only breaks ties.
            return ComparisonChain.start()
                    .compare(incidentTypeName, incidentTypeName2, nameOrdering)
                    .compare(o2.getParentGroup()==Fleet.pending ? -1 : 1, o1.getParentGroup()==Fleet.pending ? -1 : 1)
                    .result();
        }
    };

    public static final Comparator<Incident> incidentCreationTimeComparator = new Comparator<Incident>() {
        @Override
        public int compare(Incident o1, Incident o2) {
            // Creation times are compared as strings through the shared ordering, so a null time
            // sorts last.
            return nameOrdering.compare(o1.getCreationTime(), o2.getCreationTime());
        }
    };

    /**
     * Orders entities by haversine distance from origin, nearest first; entities without a valid
     * map point sort after all valid ones.
     */
    public static class DistanceComparator implements Comparator<FleetEntity> {
        /**
         * Read only when both points are valid, so a null origin throws at that point.
         */
        public MapPoint origin;

        @Override
        public int compare(FleetEntity o1, FleetEntity o2) {
            MapPoint l1 = o1.getMapPoint();
            MapPoint l2 = o2.getMapPoint();
            // Two invalid points tie at 0, which leaves their relative order to the sort.
            if(!MapPoint.isValid(l1) && !MapPoint.isValid(l2))
                return 0;
            if(MapPoint.isValid(l1) && !MapPoint.isValid(l2))
                return -1;
            if(!MapPoint.isValid(l1) && MapPoint.isValid(l2))
                return 1;
            return Double.compare(origin.haversineDistance(l1), origin.haversineDistance(l2));
        }
    }
}
