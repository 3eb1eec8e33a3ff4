/*
 * Builds the filter list for an incident category picked in the supervisor list, either the
 * fleet's status-filtered incidents (code 2) or partner incidents (code 6). refresh picks the
 * source from the inherited listType and assembles one flat list: an all-incidents pass-through
 * filter, a status section and a type section. Each section is a title string followed by its
 * filters, and refresh hands the incidents and that list to filterAdapter. initHeader titles the
 * header for the same two codes and turns sorting off; any other code makes both methods throw.
 */
package app.supervisor.list;

import android.text.TextUtils;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.entities.incidents.Incident;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.ui.colors.ColorPalette;
import app.filter.EntityFilter;
import app.filter.IncidentTypeFilter;
import app.filter.ParentGroupFilter;
import app.filter.PassThroughFilter;

public class IncidentFilterFragment extends BaseSupervisorListFragment {
    /**
     * Index at which each section's title string is inserted, placing it above that section's
     * filters.
     */
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    @Override
    public void refresh() {
        final Fleet fleet = MdtApplication.instance.component.fleet;
        final List<Object> result = new ArrayList<>();

        List<Incident> incidents = null;

        switch (listType) {
            // incidents
            case 2:
                incidents = fleet.getFilteredIncidentsByStatus();
                result.add(new PassThroughFilter(getString(R.string.all_incidents)));
                // An empty section adds nothing, so with no incidents the list holds only the
                // pass-through entry.
                result.addAll(buildStatusFilters(incidents));
                result.addAll(buildTypeFilters(incidents));
                break;
            // partner incidents
            case 6:
                incidents = fleet.getPartnerIncidentsList();
                result.add(new PassThroughFilter(getString(R.string.all_incidents)));
                result.addAll(buildStatusFilters(incidents));
                result.addAll(buildTypeFilters(incidents));
                break;
            default:
                throw new RuntimeException("Not implemented");
        }

        filterAdapter.setData(incidents, result);
    }

    @Override
    public void initHeader() {
        headerView.setSortEnabled(false);
        switch (listType) {
            case 2:
                headerView.setHeaderTextResource(R.string.incidents);
                break;
            case 6:
                headerView.setHeaderTextResource(R.string.partner_incidents);
                break;
            default:
                throw new RuntimeException("Not implemented");
        }
    }

    /**
     * Makes one ParentGroupFilter per distinct parent group name, coloured from the first incident
     * seen with that name, in natural String order. For example, groups Open, Closed, Open give
     * [status title, Closed filter, Open filter].
     */
    public final List<Object> buildStatusFilters(List<Incident> incidents) {
        final List<Object> result = new ArrayList<>();
        final ArrayList<String> groupNames = new ArrayList<>();
        final HashMap<String, String> colors = new HashMap<>();
        for (Incident incident : incidents) {
            final String name = incident.getParentGroup().getName();

            if (!groupNames.contains(name)) {
                groupNames.add(name);
                colors.put(name, incident.getParentGroup().getColor());
            }
        }
        // A single array instance is shared by every filter in this section.
        final int[] excludedSortIds = new int[] { 4 };
        Collections.sort(groupNames);
        final ColorPalette colorPalette = MdtApplication.instance.component.preferences;
        for (int i = 0; i < groupNames.size(); i++) {
            final EntityFilter filter = new ParentGroupFilter(groupNames.get(i));
            filter.color = colorPalette.getColor(colors.get(groupNames.get(i)));
            filter.excludedSortIds = excludedSortIds;
            result.add(filter);
        }
        if (result.size() > 0) {
            result.add(defaultIndex, getString(R.string.filter_status));
        }
        return result;
    }

    public final List<Object> buildTypeFilters(List<Incident> incidents) {
        final List<Object> result = new ArrayList<>();
        final HashMap<String, String> icons = new HashMap<>();
        final ArrayList<String> groupNames = new ArrayList<>();
        for (Incident incident : incidents) {
            // Incidents with no type or an empty type name share one no-group entry whose icon
            // comes from the first such incident; already-seen names are skipped, so each named
            // type keeps its first incident's icon.
            if (incident.getIncidentType() == null || groupNames.contains(incident.getIncidentType().getName()) || TextUtils.isEmpty(incident.getIncidentType().getName())) {
                // incidents without a named type are collected under "no group"
                if ((incident.getIncidentType() == null || TextUtils.isEmpty(incident.getIncidentType().getName())) && !groupNames.contains(getString(R.string.no_group))) {
                    final String name = getString(R.string.no_group);
                    groupNames.add(name);
                    icons.put(name, incident.getIcon());
                }
            } else {
                final String name = incident.getIncidentType().getName();
                groupNames.add(name);
                icons.put(name, incident.getIcon());
            }
        }

        // When no incident has a named type, the whole type section is dropped instead of showing
        // a lone no-group filter.
        if (groupNames.size() == 1 && groupNames.get(0).equals(getString(R.string.no_group))) {
            return Collections.emptyList();
        }
        final int[] excludedSortIds = new int[] { 5 };
        // The no-group label is sorted among the real type names, not pinned to either end.
        Collections.sort(groupNames);
        for (String name : groupNames) {
            final EntityFilter filter = new IncidentTypeFilter(name);
            filter.excludedSortIds = excludedSortIds;
            filter.icon = icons.get(name);
            result.add(filter);
        }
        if (result.size() > 0) {
            result.add(defaultIndex, getString(R.string.filter_type));
        }
        return result;
    }
}
