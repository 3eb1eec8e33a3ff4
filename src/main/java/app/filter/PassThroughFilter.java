package app.filter;

import com.pelrilio.torreren.model.entities.FleetEntity;

import java.util.List;

/**
 * Filter which passes through all items, returning the input list itself.
 */
public class PassThroughFilter extends EntityFilter {
    public PassThroughFilter(String filterValue) {
        super(filterValue);
    }

    @Override
    public List<? extends FleetEntity> filter(List<? extends FleetEntity> entityList) {
        // Returns the same list, so changes made to the result also change the input.
        return entityList;
    }
}
