package app.ui.monitor.panel;

import android.widget.BaseExpandableListAdapter;

import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.places.Facility;
import com.pelrilio.torreren.model.entities.places.Landmark;
import com.pelrilio.torreren.model.entities.places.Post;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * Each group position maps to a type code in groupTypes: 0 vehicles, 1 incidents, 2
 * facilities, 3 landmarks, 4 posts, 5 partner incidents, 6 partner vehicles. The list for every
 * code present in groupTypes must be set before the adapter is shown. Any other code gives a group
 * with no children.
 */
public abstract class GroupedEntityAdapter extends BaseExpandableListAdapter
{
    public List<Vehicle> vehicles;
    public List<Vehicle> partnerVehicles;
    public List<Incident> incidents;
    public List<Incident> partnerIncidents;
    public List<Post> posts;
    public List<Landmark> landmarks;
    public List<Facility> facilities;
    public final List<Integer> groupTypes = new ArrayList<>();

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        // Group ids are positions, so they are not stable across changes to groupTypes, as
        // hasStableIds reports.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Child ids are child positions, so they repeat across groups and are unique only within
        // one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return this.groupTypes.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return this.groupTypes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        switch (this.groupTypes.get(groupPosition))
        {
            case 0:
                return this.vehicles.size();
            case 1:
                return this.incidents.size();
            case 2:
                return this.facilities.size();
            case 3:
                return this.landmarks.size();
            case 4:
                return this.posts.size();
            case 5:
                return this.partnerIncidents.size();
            case 6:
                return this.partnerVehicles.size();
            default:
                return 0;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        switch (this.groupTypes.get(groupPosition))
        {
            case 0:
                return this.vehicles.get(childPosition);
            case 1:
                return this.incidents.get(childPosition);
            case 2:
                return this.facilities.get(childPosition);
            case 3:
                return this.landmarks.get(childPosition);
            case 4:
                return this.posts.get(childPosition);
            case 5:
                return this.partnerIncidents.get(childPosition);
            case 6:
                return this.partnerVehicles.get(childPosition);
            default:
                // Matches the zero child count returned for unknown codes.
                return null;
        }
    }

    @Override
    public int getChildType(int group, int position)
    {
        // The view type is the group's type code. Only codes 0 to 6 have children, so it stays
        // below the 7 returned by getChildTypeCount.
        return this.groupTypes.get(group);
    }

    @Override
    public int getChildTypeCount()
    {
        // One type for each of the codes 0 to 6.
        return 7;
    }
}
