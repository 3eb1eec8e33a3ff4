/*
 * Shows the category list driven by FilterTypeAdapter and, for a tapped category, opens a filter
 * screen on top of it in the layout's frame through the child fragment manager's back stack. A
 * broadcast receiver reloads the counts while the category list is the visible screen. It is
 * registered in onResume and when the back stack empties, and unregistered when a child screen is
 * pushed. Both it and the back stack listener are released in onDestroy, and each child receives
 * the tapped category code under EXTRA_TYPE.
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

import app.alerts.AlertPayload;
import app.util2.AppUtils;
import app.ui.monitor.panel.VisibilityFragment;

public class SupervisorListTypesFragment extends VisibilityFragment {

    public FilterTypeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.supervisor_list, container, false);
        final ListView list = (ListView) view.findViewById(R.id.list_view);
        adapter = new FilterTypeAdapter(inflater.getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(itemClickListener);
        return view;
    }

    @Override
    public void onDestroy() {
        getChildFragmentManager().removeOnBackStackChangedListener(backStackListener);
        AppUtils.unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        adapter.reload();
        // Removing before adding keeps repeated resumes from attaching the listener twice.
        getChildFragmentManager().removeOnBackStackChangedListener(backStackListener);
        getChildFragmentManager().addOnBackStackChangedListener(backStackListener);
        AppUtils.registerIncidentReceiver(updateReceiver);
        super.onResume();
    }

    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position maps to a category code through itemTypes, which is kept in row order.
            final int listType = adapter.itemTypes.get(position);
            final Fragment fragment;
            switch (listType) {
                // Vehicle codes 1 and 7 open VehicleFilterFragment, incident codes 2 and 6 open
                // IncidentFilterFragment, and facilities, landmarks and posts (3 to 5) open
                // SupervisorListFragment; any other code throws.
                case 1:
                case 7:
                    {
                        // reading the static field initialises the class first
                        int defaultIndex = VehicleFilterFragment.defaultIndex;
                        Bundle bundle = new Bundle();
                        bundle.putInt("EXTRA_TYPE", listType);
                        fragment = new VehicleFilterFragment();
                        fragment.setArguments(bundle);
                        break;
                    }
                case 6:
                case 2:
                    {
                        // reading the static field initialises the class first
                        int defaultIndex = IncidentFilterFragment.defaultIndex;
                        Bundle bundle = new Bundle();
                        bundle.putInt("EXTRA_TYPE", listType);
                        fragment = new IncidentFilterFragment();
                        fragment.setArguments(bundle);
                        break;
                    }
                case 3:
                case 4:
                case 5:
                    {
                        // reading the static field initialises the class first
                        AlertPayload[] filterOptions = SupervisorListFragment.INCIDENT_SORT_OPTIONS;
                        Bundle bundle = new Bundle();
                        bundle.putInt("EXTRA_TYPE", listType);
                        // Facility, landmark and post lists open with no filter set.
                        bundle.putSerializable("EXTRA_FILTER", null);
                        fragment = new SupervisorListFragment();
                        fragment.setArguments(bundle);
                        break;
                    }
                default:
                    throw new RuntimeException("Not implemented");
            }
            // The child is added over the category list rather than replacing it; its back stack
            // entry lets Back remove it again, which fires backStackListener, and the same fades
            // play on enter and pop.
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                    .add(R.id.frame, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    };

    public final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // With no child left the category list is visible again, so counts are refreshed and
            // the receiver is unregistered and registered anew; while a child is shown, updates
            // for the hidden list are not listened for.
            if (getChildFragmentManager().getBackStackEntryCount() == 0) {
                adapter.reload();
                AppUtils.unregisterReceiver(updateReceiver);
                AppUtils.registerIncidentReceiver(updateReceiver);
            } else {
                AppUtils.unregisterReceiver(updateReceiver);
            }
        }
    };

    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts arriving while the fragment is not attached are ignored.
            if (isAdded()) {
                adapter.reload();
            }
        }
    };
}
