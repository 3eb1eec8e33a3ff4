/*
 * Keeps vehicles whose group name equals filterValue, plus, when filterValue is the no-group
 * label, vehicles whose group name is empty.
 */
package app.filter;

import android.text.TextUtils;

import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import java.util.ArrayList;
import java.util.List;

public class VehicleGroupFilter extends EntityFilter {

    public VehicleGroupFilter(String filterValue) {
        super(filterValue);
    }

    @Override
    public List<? extends FleetEntity> filter(List<? extends FleetEntity> entityList) {
        List<Vehicle> copy = new ArrayList<>();
        // The cast assumes every element is a Vehicle; each must also have a non-null vehicle
        // group, which both branches dereference.
        for (Vehicle vehicle : (List<Vehicle>) entityList) {
            if (filterValue.equals(vehicle.getVehicleGroup().getName())) {
                copy.add(vehicle);
            } else if (filterValue.equals(noGroupLabel) && (TextUtils.isEmpty(vehicle.getVehicleGroup().getName()))) {
                copy.add(vehicle);
            }
        }
        return copy;
    }
}
