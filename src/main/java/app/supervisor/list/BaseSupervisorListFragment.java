/*
 * Shows a list of filter groups under sub-headers and, when a group row is tapped, stacks a
 * SupervisorListFragment narrowed to that group on top of it. Subclasses set up the header in
 * initHeader and fill the list in refresh. refresh runs on resume, when the back stack returns to
 * exactly one entry, and on each broadcast the receiver gets. The receiver is unregistered
 * whenever the stack holds any other count and on destroy, so a child list stacked above stops
 * this list reloading underneath it.
 */
package app.supervisor.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torreren.mobile.R;
import com.torreren.mobile.ui_components.supervisor_list.HeaderView;

import app.filter.EntityFilter;
import app.ui.monitor.panel.VisibilityFragment;
import app.util2.AppUtils;

abstract public class BaseSupervisorListFragment extends VisibilityFragment
{
    public FilterListAdapter filterAdapter;
    public HeaderView headerView;
    /**
     * Read from the EXTRA_TYPE argument and passed on unchanged to each child list; 0 is rejected
     * because getInt also returns 0 when the key is missing.
     */
    public int listType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.supervisor_list_header, container, false);

        // getArguments() must be non-null here, so this fragment has to be created with an
        // arguments Bundle.
        listType = getArguments().getInt("EXTRA_TYPE");

        if(listType == 0)
        {
            throw new RuntimeException("Missing arguments");
        }

        headerView = (HeaderView) view.findViewById(R.id.header_view);

        // Runs after headerView is assigned but before filterAdapter exists, so an initHeader
        // override can use the header and must not touch the adapter.
        initHeader();

        headerView.findViewById(R.id.supervisor_list_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getFragmentManager().popBackStack();
            }
        });

        ListView listView = (ListView) view.findViewById(R.id.list_view);

        // Starts with no rows; nothing shows until its data is set.
        filterAdapter = new FilterListAdapter(inflater.getContext());

        listView.setAdapter(filterAdapter);

        listView.setOnItemClickListener(itemClickListener);

        return view;
    }

    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            Object object = filterAdapter.getItem(position);

            // Sub-header String rows are ignored here; the adapter also reports them as disabled.
            if(object instanceof EntityFilter)
            {
                EntityFilter filter = (EntityFilter) object;

                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_TYPE", listType);
                bundle.putSerializable("EXTRA_FILTER", filter);

                Fragment fragment = new SupervisorListFragment();
                fragment.setArguments(bundle);

                // add keeps this fragment alive under the child, and addToBackStack lets
                // popBackStack remove it, which fires backStackListener and reloads this list once
                // the count is back to one. commitAllowingStateLoss avoids an exception when the
                // click lands after state has been saved, at the cost that the transaction may be
                // lost.
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                        .add(R.id.frame, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }

        }
    };

    @Override
    public void onDestroy()
    {
        // Both are detached so neither calls refresh on a destroyed fragment.
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
        AppUtils.unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        refresh();
        // Removing before adding keeps repeated resumes from stacking duplicate listeners.
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
        getFragmentManager().addOnBackStackChangedListener(backStackListener);
        AppUtils.registerIncidentReceiver(refreshReceiver);
        super.onResume();
    }

    public abstract void initHeader();

    /**
     * getFragmentManager() is checked for null because it returns null once the fragment is no
     * longer attached.
     */
    public final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener()
    {
        @Override
        public void onBackStackChanged()
        {
            // refresh() runs and the receiver is reattached only when the back stack holds 1 entry. Otherwise the
            // receiver is detached, so broadcasts stop reloading this list. Unregistering first
            // keeps the receiver from being registered twice.
            if(getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() == 1)
            {
                refresh();
                AppUtils.unregisterReceiver(refreshReceiver);
                AppUtils.registerIncidentReceiver(refreshReceiver);
            }
            else
            {
                AppUtils.unregisterReceiver(refreshReceiver);
            }
        }
    };

    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Broadcasts can arrive while the fragment is detached; refresh is skipped then.
            if(isAdded())
            {
                refresh();
            }
        }
    };

    public abstract void refresh();
}
