/*
 * Keeps the incidents whose type name equals filterValue, or, when filterValue is the no-group
 * label, those with no type or an empty type name.
 */
package app.filter;

import android.text.TextUtils;

import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.incidents.Incident;

import java.util.ArrayList;
import java.util.List;

public class IncidentTypeFilter extends EntityFilter {
    public IncidentTypeFilter(String filterValue) {
        super(filterValue);
    }

    @Override
    public List<? extends FleetEntity> filter(List<? extends FleetEntity> entityList) {
        List<Incident> copy = new ArrayList<>();
        // Unchecked cast: every element must be an Incident, or iteration throws
        // ClassCastException.
        for (Incident incident : (List<Incident>) entityList) {
            if (incident.getIncidentType() != null && filterValue.equals(incident.getIncidentType().getName())) {
                copy.add(incident);
            } else if (filterValue.equals(noGroupLabel) && (incident.getIncidentType() == null || TextUtils.isEmpty(incident.getIncidentType().getName()))) {
                copy.add(incident);
            }
        }
        // Returns a new list; the input is left unchanged.
        return copy;
    }
}
