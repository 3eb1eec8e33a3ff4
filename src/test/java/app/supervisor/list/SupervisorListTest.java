/*
 * Drives the supervisor's list pane through SupervisorScreen's setup. Tapping a row of the kinds
 * list opens a filter list, and a filter opens an entity list. Helpers always treat the child
 * fragment added last as the top list. The tests check the kind counts after polling and the
 * default sort of a vehicle group list. They also check that the sort spinner changes the order,
 * that an incident row opens its detail dialog, and that a facility dialog hides its address row.
 * The last test checks that an assignment made on the server shows after the next poll.
 */
package app.supervisor.list;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.pelrilio.torreren.model.entities.vehicles.Vehicle;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.SupervisorScreen;
import com.torreren.mobile.ui_components.LabeledTextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.dialog.IncidentDetailFragment;

public class SupervisorListTest extends SupervisorScreen {

    ListView kinds() {
        return fragment("SupervisorListTypesFragment").getView().findViewById(R.id.list_view);
    }

    /** The list added last over the kinds list. */
    Fragment top() {
        // Child fragments come from the kinds fragment's manager and the last one is returned. If
        // none has been added, get(-1) throws.
        List<Fragment> added = fragment("SupervisorListTypesFragment").getChildFragmentManager().getFragments();
        return added.get(added.size() - 1);
    }

    ListView topList() {
        return top().getView().findViewById(R.id.list_view);
    }

    /** Opens the kind's filter list, then the filter's entity list. */
    void open(String kind, String filter) {
        // After the kind row is tapped, the top list is the filter list, so the second tap goes to
        // the filter row.
        tapRow(kinds(), kind);
        tapRow(topList(), filter);
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < topList().getAdapter().getCount(); i++) {
            // Every item of the top list is cast to Vehicle, so this helper only works on a
            // vehicle list.
            names.add(((Vehicle) topList().getAdapter().getItem(i)).getName());
        }
        return names;
    }

    void sortBy(String label) {
        Spinner sort = top().getView().findViewById(R.id.sort_spinner);
        for (int i = 0; i < sort.getAdapter().getCount(); i++) {
            // The spinner item equal to the label is selected. If none matches, the selection is
            // unchanged and settle still runs.
            if (label.equals(sort.getAdapter().getItem(i))) {
                sort.setSelection(i);
            }
        }
        settle();
    }

    @Test
    public void polledVehiclesAndIncidentsShowInTheKindsList() {
        List<String> rows = rows(kinds());
        assertTrue(rows.toString(), rows.contains("Vehicles (3)"));
        assertTrue(rows.toString(), rows.contains("Incidents (2)"));
    }

    @Test
    public void vehicleGroupFilterListOpensSortedByItsShownOptionThenSortsByName() {
        open("Vehicles", "North (2)");
        assertEquals("Vehicles: North (2)", ((SupervisorListFragment) top()).headerView.headerTextView.getText().toString());
        // The list opens sorted by "Status", which puts Medic 14 before Medic 12. Sorting by
        // "Name" reverses that, and "Status" restores it.
        assertEquals("Status", ((Spinner) top().getView().findViewById(R.id.sort_spinner)).getSelectedItem());
        assertEquals(asList("Medic 14", "Medic 12"), names());

        sortBy("Name");
        assertEquals(asList("Medic 12", "Medic 14"), names());
        sortBy("Status");
        assertEquals(asList("Medic 14", "Medic 12"), names());
    }

    @Test
    public void tappingAnIncidentOpensItsDetails() {
        open("Incidents", "All incidents");
        // The row is picked by the text "Discharge / ", and the detail dialog that opens is
        // expected to show incident 502.
        tapRow(topList(), "Discharge / ");

        await(() -> fragment("incident_info_dialog") != null);
        IncidentDetailFragment details = (IncidentDetailFragment) fragment("incident_info_dialog");
        assertEquals(502, details.incident.getId());
        assertEquals("Discharge", ((LabeledTextView) details.getDialog().findViewById(R.id.call_info_details_nature)).getContent());
    }

    @Test
    public void facilityWhoseDescriptionIsItsAddressShowsNoAddressRow() {
        tapRow(kinds(), "Facilities");
        tapRow(topList(), "General Hospital");

        await(() -> fragment("mdt_dialog") != null);
        View place = fragment("mdt_dialog").getView();
        assertEquals("800 Elm St, Springfield, IL", ((LabeledTextView) place.findViewById(R.id.place_description)).getContent());
        // This facility's description is its address, and the separate address row is expected to
        // be hidden with GONE.
        assertEquals(View.GONE, place.findViewById(R.id.place_address).getVisibility());
    }

    @Test
    public void incidentChangedOnTheServerShowsChangedAfterTheNextPoll() {
        open("Incidents", "All incidents");
        assertTrue(rows(topList()).toString(), rows(topList()).contains("Discharge / Discharge / 800 Elm St / Pending"));

        // After call 502 is assigned to vehicle 14 on the server, await runs the looper until a
        // poll changes the row's last segment from Pending to Assigned.
        server.assignCall(502, 14);

        await(() -> rows(topList()).contains("Discharge / Discharge / 800 Elm St / Assigned"));
        assertTrue(rows(topList()).toString(), rows(topList()).contains("Discharge / Discharge / 800 Elm St / Assigned"));
    }
}
