/*
 * Shows an incident in an entity row: its name as header, its nature as secondary text, its pickup
 * address as description, and the parent group's name on a background in that group's color.
 */
package app.ui.rows;

import android.content.Context;

import com.pelrilio.torreren.model.entities.EntityUtil;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.incidents.Incident;

import app.util2.AppUtils;
import app.map.cluster.IconResolver;

public class IncidentRow extends EntityRow {

    public IncidentRow(Context context) {
        super(context);
    }

    @Override
    public void bind(FleetEntity entity) {
        // The entity must be an Incident, or this cast throws ClassCastException.
        Incident incident = (Incident) entity;
        IconResolver.loadIconInto(incident, icon);
        fillFields(AppUtils.getIncidentName(incident), EntityUtil.printFriendlyField(incident.getNature()),
                EntityUtil.printFriendlyField(incident.getPickupAddress()), incident.getParentGroup().getName(),
                colorFormatter.getColor(incident.getParentGroup().getColor()));
    }
}
