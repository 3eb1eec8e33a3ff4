/*
 * Shows a vehicle in an entity row: its name, a secondary text, its description, and the parent
 * group's name and color as status.
 */
package app.ui.rows;

import android.content.Context;

import com.pelrilio.torreren.model.entities.EntityUtil;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import app.map.cluster.IconResolver;

public class VehicleRow extends EntityRow {

    public VehicleRow(Context context) {
        super(context);
    }

    @Override
    public void bind(FleetEntity entity) {
        Vehicle vehicle = (Vehicle) entity;
        IconResolver.loadIconInto(vehicle, icon);
        String name = vehicle.getName();
        // A partner takes precedence, so its partner name is shown instead of the vehicle group
        // name.
        String vehicleGroup = vehicle.getPartner() != null ? vehicle.getPartner().getPartnerName() : EntityUtil.printFriendlyField(vehicle.getVehicleGroup().getName());
        String description = EntityUtil.printFriendlyField(vehicle.getDescription());
        String status = null;
        int color = 0;

        // Without a parent group, status stays null, so fillFields hides the status view and the
        // color 0 is not used.
        if (vehicle.getParentGroup() != null) {
            status = EntityUtil.printFriendlyField(vehicle.getParentGroup().getName());
            color = colorFormatter.getColor(vehicle.getParentGroup().getColor());
        }


        fillFields(name, vehicleGroup, description, status, color);
    }
}
