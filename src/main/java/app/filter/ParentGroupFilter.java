/*
 * Keeps, in a new list and in input order, the entities whose parent group name equals
 * filterValue.
 */
package app.filter;

import com.pelrilio.torreren.model.entities.FleetEntity;

import java.util.ArrayList;
import java.util.List;

public class ParentGroupFilter extends EntityFilter {
    public ParentGroupFilter(String filterValue) {
        super(filterValue);

    }

    @Override
    public List<? extends FleetEntity> filter(List<? extends FleetEntity> entityList) {
        List<FleetEntity> copy = new ArrayList<>();
        for (FleetEntity fleetEntity : entityList) {
            // There is no no-group case here, and getParentGroup() is dereferenced directly, so
            // every entity needs a parent group.
            if (filterValue.equals(fleetEntity.getParentGroup().getName())) {
                copy.add(fleetEntity);
            }
        }
        return copy;
    }

}
