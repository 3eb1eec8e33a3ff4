/*
 * Types queries into the supervisor screen's search action view and reads SearchFragment's results
 * adapter. Vehicles are named by name and all other results by incident caption. The test checks a
 * vehicle match, an incident match, and an empty result whose list view then shows no rows.
 */
package app.ui.monitor.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SearchView;

import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.SupervisorScreen;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SearchFragmentTest extends SupervisorScreen {

    List<String> search(String query) {
        SearchView searchView = (SearchView) screen.menuController.menu.findItem(R.id.action_search).getActionView();
        // The search view is expanded only when no SearchFragment exists yet. Later queries reuse
        // the resumed fragment.
        if (fragment("SearchFragment") == null) {
            searchView.setIconified(false);
            await(() -> fragment("SearchFragment") != null && fragment("SearchFragment").isResumed());
        }
        // Passing false sets the query text without submitting it; settle then lets the results be
        // computed.
        searchView.setQuery(query, false);
        settle();
        List<String> found = new ArrayList<>();
        for (FleetEntity entity : ((SearchFragment) fragment("SearchFragment")).resultsAdapter.results) {
            // Any result that is not a Vehicle is cast to Incident, so another entity type would
            // throw ClassCastException.
            found.add(entity instanceof Vehicle ? ((Vehicle) entity).getName() : ((Incident) entity).getCaption());
        }
        return found;
    }

    @Test
    public void searchFindsVehiclesAndIncidentsByTextAndNothingForNoMatch() {
        assertEquals(List.of("Wheelchair 15"), search("wheelchair"));
        assertTrue(search("discharge").contains("Discharge home"));
        assertEquals(List.of(), search("no such thing"));
        assertEquals(0, ((SearchFragment) fragment("SearchFragment")).getView().<android.widget.ListView>findViewById(R.id.search_listview).getCount());
    }
}
