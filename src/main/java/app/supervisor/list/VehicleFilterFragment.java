/*
 * Builds the filter list for a vehicle category picked in the supervisor list, either the fleet's
 * vehicles (code 1) or partner vehicles (code 7). refresh chooses the source from the inherited
 * listType and assembles an all-vehicles pass-through filter, a status section and a vehicle-group
 * section. Each section is a title string followed by its filters, and refresh passes the vehicles
 * and that list to filterAdapter. initHeader sets the matching title with sorting off; any other
 * code makes both methods throw.
 */
package app.supervisor.list;

import android.text.TextUtils;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.ui.colors.ColorPalette;
import app.filter.EntityFilter;
import app.filter.ParentGroupFilter;
import app.filter.PassThroughFilter;
import app.filter.VehicleGroupFilter;

public class VehicleFilterFragment extends BaseSupervisorListFragment {
    /**
     * Position of each section's title within that section's list; 0 puts the title first.
     */
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    @Override
    public void refresh() {
        final Fleet fleet = MdtApplication.instance.component.fleet;
        final List<Object> result = new ArrayList<>();

        List<Vehicle> vehicles = null;

        switch (listType) {
            // vehicles
            case 1:
                vehicles = fleet.getAllVehiclesList(false);
                result.add(new PassThroughFilter(getString(R.string.all_vehicles)));
                result.addAll(buildStatusFilters(vehicles));
                result.addAll(buildGroupFilters(vehicles));
                break;
            // partner vehicles
            case 7:
                vehicles = fleet.getPartnerVehiclesList();
                result.add(new PassThroughFilter(getString(R.string.all_vehicles)));
                result.addAll(buildStatusFilters(vehicles));
                result.addAll(buildGroupFilters(vehicles));
                break;
            default:
                throw new RuntimeException("Not implemented");
        }

        filterAdapter.setData(vehicles, result);
    }

    @Override
    public void initHeader() {
        headerView.setSortEnabled(false);
        switch (listType) {
            case 1:
                headerView.setHeaderTextResource(R.string.vehicles);
                break;
            case 7:
                headerView.setHeaderTextResource(R.string.partner_vehicles);
                break;
            default:
                throw new RuntimeException("Not implemented");
        }
    }

    /**
     * Creates one ParentGroupFilter per distinct parent group name, coloured through the palette
     * from the first vehicle seen in that group, in natural String order; an empty vehicle list
     * gives an empty section with no title.
     */
    public final List<Object> buildStatusFilters(List<Vehicle> vehicles) {
        final List<Object> result = new ArrayList<>();
        final ArrayList<String> groupNames = new ArrayList<>();
        final HashMap<String, String> colors = new HashMap<>();
        for (Vehicle vehicle : vehicles) {
            final String name = vehicle.getParentGroup().getName();

            if (!groupNames.contains(name)) {
                groupNames.add(name);
                colors.put(name, vehicle.getParentGroup().getColor());
            }
        }
        // One array is shared by every status filter.
        final int[] excludedSortIds = new int[] {
                2,
                9
        };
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

    /**
     * Collects distinct non-empty vehicle group names plus at most one no-group label for vehicles
     * whose group name is empty or null. For example, groups B, A, B give [group title, A filter,
     * B filter].
     */
    public final List<Object> buildGroupFilters(List<Vehicle> vehicles) {
        final List<Object> result = new ArrayList<>();
        final ArrayList<String> groupNames = new ArrayList<>();
        for (Vehicle vehicle : vehicles) {
            String name = vehicle.getVehicleGroup().getName();
            if (!groupNames.contains(name) && !TextUtils.isEmpty(name)) {
                groupNames.add(name);
            } else if (!groupNames.contains(getString(R.string.no_group)) && TextUtils.isEmpty(name)) {
                groupNames.add(getString(R.string.no_group));
            }
        }
        // A fleet where no vehicle has a named group gets no group section at all.
        if (groupNames.size() == 1 && groupNames.get(0).equals(getString(R.string.no_group))) {
            return Collections.emptyList();
        }
        final int[] excludedSortIds = new int[] {
                9,
                10,
                8
        };
        Collections.sort(groupNames);
        for (String name : groupNames) {
            final EntityFilter filter = new VehicleGroupFilter(name);
            filter.excludedSortIds = excludedSortIds;
            // Unlike the status filters, these carry no colour, and unlike incident type filters
            // no icon.
            result.add(filter);
        }
        if (result.size() > 0) {
            result.add(defaultIndex, getString(R.string.filter_group));
        }
        return result;
    }
}
