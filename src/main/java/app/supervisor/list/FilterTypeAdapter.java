/*
 * Backs the top-level supervisor list with one row per entity category, each row showing a
 * category title and how many entities that category currently holds. reload pulls the lists from
 * the application's fleet and checks remote settings to decide which optional categories to load.
 * It then rebuilds itemTypes as an ordered list of category codes and notifies the list view.
 * getCount, getItem, getItemId and getView read only itemTypes and the cached lists, and until
 * reload runs itemTypes is empty, so no row is drawn and the still-null lists are never read.
 */
package app.supervisor.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.ui_components.supervisor_list.TypeItemView;
import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.places.Facility;
import com.pelrilio.torreren.model.entities.places.Landmark;
import com.pelrilio.torreren.model.entities.places.Post;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import java.util.ArrayList;
import java.util.List;

import app.session.FleetSession;
import app.settings.AppSettings;

public class FilterTypeAdapter extends BaseAdapter {
    /**
     * Ordered category codes, one per visible row, indexed by row position; the fragment's click
     * handler reads it to map a clicked position back to a code.
     */
    public final List<Integer> itemTypes = new ArrayList<>();

    public Context context;
    public FleetSession session;

    /**
     * Entity lists cached by the last reload; an optional one stays null when its category is off,
     * and a null list is what keeps its code out of itemTypes.
     */
    public List<Facility> facilities;
    public List<Landmark> landmarks;
    public List<Post> posts;
    public List<Vehicle> vehicles;
    public List<Incident> incidents;
    public List<Incident> partnerIncidents;
    public List<Vehicle> partnerVehicles;

    public FilterTypeAdapter(Context context) {
        this.context = context;
        this.session = MdtApplication.instance.component;
    }

    public void reload() {
        final Fleet fleet = MdtApplication.instance.component.fleet;

        // Posts, landmarks and facilities are each loaded only if their name is found in the
        // remote supervisor-filters setting.
        final boolean isPostsEnabled = ((AppSettings) session.remote).containsSetValue("settings_supervisor_filters_v2", "Posts", true);
        final boolean isLandmarksEnabled = ((AppSettings) session.remote).containsSetValue("settings_supervisor_filters_v2", "Landmarks", true);
        final boolean isFacilitiesEnabled = ((AppSettings) session.remote).containsSetValue("settings_supervisor_filters_v2", "Facilities", true);
        final boolean isPartnerIncidentEnabled = ((AppSettings) session.remote).showPartnerIncidents();
        final boolean isPartnerVehicleEnabled = ((AppSettings) session.remote).showPartnerVehicles();

        vehicles = fleet.getAllVehiclesList(false);
        incidents = fleet.getFilteredIncidentsByStatus();

        posts = isPostsEnabled ? fleet.getPosts() : null;
        landmarks = isLandmarksEnabled ? fleet.getLandmarks() : null;
        facilities = isFacilitiesEnabled ? fleet.getFacilities() : null;
        // Partner categories also need the fleet to report partners; if either check fails the
        // list is null and its row is left out.
        partnerIncidents = (isPartnerIncidentEnabled && fleet.hasPartners()) ? fleet.getPartnerIncidentsList() : null;
        partnerVehicles = (isPartnerVehicleEnabled && fleet.hasPartners()) ? fleet.getPartnerVehiclesList() : null;

        // 1 vehicles, 2 incidents, 3 facilities, 4 landmarks, 5 posts, 6 partner incidents, 7 partner vehicles
        itemTypes.clear();
        // Incidents and vehicles always come first, incidents on top, then the optional categories
        // in a fixed order. For example, with only partner vehicles and posts enabled, partners
        // present and non-null lists returned, itemTypes becomes [2, 1, 7, 5].
        itemTypes.add(2);
        itemTypes.add(1);
        if (partnerIncidents != null) {
            itemTypes.add(6);
        }
        if (partnerVehicles != null) {
            itemTypes.add(7);
        }
        if (facilities != null) {
            itemTypes.add(3);
        }
        if (landmarks != null) {
            itemTypes.add(4);
        }
        if (posts != null) {
            itemTypes.add(5);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return itemTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the category code itself, so a row keeps the same id wherever it sits.
        return itemTypes.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeItemView v = new TypeItemView(context);

        // Title and count are both chosen by the row's code; an optional code was only added when
        // its list was non-null, so its size() reads a loaded list.
        int type = itemTypes.get(position);
        switch (type) {
            case 2:
                v.setHeaderTextResource(R.string.incidents);
                break;
            case 6:
                v.setHeaderTextResource(R.string.partner_incidents);
                break;
            case 7:
                v.setHeaderTextResource(R.string.partner_vehicles);
                break;
            case 1:
                v.setHeaderTextResource(R.string.vehicles);
                break;
            case 3:
                v.setHeaderTextResource(R.string.facilities);
                break;
            case 4:
                v.setHeaderTextResource(R.string.landmarks);
                break;
            case 5:
                v.setHeaderTextResource(R.string.posts);
                break;
        }
        // Stays 0 for a code outside the seven handled here, though reload never produces one.
        int count = 0;
        switch (type) {
            case 2:
                count = incidents.size();
                break;
            case 6:
                count = partnerIncidents.size();
                break;
            case 7:
                count = partnerVehicles.size();
                break;
            case 1:
                count = vehicles.size();
                break;
            case 3:
                count = facilities.size();
                break;
            case 4:
                count = landmarks.size();
                break;
            case 5:
                count = posts.size();
                break;
        }
        v.setCount(count);
        return v;
    }
}
