/*
 * Shows one map cluster, read from the fragment arguments, as an expandable list fed by
 * ClusterInfoAdapter, with every group expanded. Tapping an entity row sends that entity in a
 * bundle to the host's listener with result code 1.
 */
package app.map.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.FleetEntity;

import app.fleet.group.FleetGroup;

/**
 * Displays the entities of a map cluster, grouped by type. Clicking an entity reports it to the listener.
 */
public class ClusterInfoFragment extends MapInfoBaseFragment
{
    public FleetGroup cluster;

    public ClusterInfoAdapter adapter;

    /**
     * Returns false, so the list still runs its own child-click handling after the result is sent.
     */
    public final ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener()
    {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
        {
            FleetEntity entity = (FleetEntity) adapter.getChild(groupPosition, childPosition);
            Bundle bundle = new Bundle();
            bundle.putSerializable("RESULT_EXTRA_FLEET_ENTITY", entity);
            listener.onResult("RESULT_TAG_MapInfoBaseFragment", 1, bundle);
            return false;
        }
    };

    @Override
    public View createInsetView(LayoutInflater inflater, ViewGroup insetContainer)
    {
        // The cluster is stored under FleetGroup's class name. A missing value gives null, which
        // the adapter accepts and leaves without groups.
        cluster = (FleetGroup) getArguments().getSerializable(FleetGroup.class.getName());

        View contentView = inflater.inflate(R.layout.cluster_info_inset, insetContainer, false);

        ExpandableListView groupsListView = (ExpandableListView) contentView.findViewById(R.id.cluster_info_list);

        // A null map point gives rows without distances and sorted lists.
        adapter = new ClusterInfoAdapter(cluster, null, getActivity());
        groupsListView.setAdapter(adapter);
        groupsListView.setOnChildClickListener(childClickListener);

        // The group count is read on each pass from the adapter just set.
        for (int groupPosition = 0; groupPosition < groupsListView.getExpandableListAdapter().getGroupCount(); ++groupPosition)
        {
            groupsListView.expandGroup(groupPosition);
        }

        // Null removes the expand/collapse indicator drawable from group rows.
        groupsListView.setGroupIndicator(null);

        return contentView;
    }

    @Override
    public String getTitle()
    {
        return getString(R.string.cluster_info_title);
    }
}
