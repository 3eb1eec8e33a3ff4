/*
 * Base for the map's info overlays. onCreateView inflates a shared frame with a title, progress
 * bar, pointer triangle and dismiss control, then places the subclass's createInsetView result
 * inside it. The host activity must implement FragmentCallbacks and receives result code 2 with a
 * null bundle when dismiss is tapped. While its view exists, each overlay listens for back-stack
 * changes, shows itself when it is the top entry or the stack is empty, and hides itself
 * otherwise.
 */
package app.map.info;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torreren.mobile.R;

import app.dispatch.ui.FragmentCallbacks;

public abstract class MapInfoBaseFragment extends Fragment
{
    /**
     * Receives every result these overlays send, under one shared result tag.
     */
    public FragmentCallbacks listener;

    public TextView titleView;

    public View progressBar;

    public View triangleView;

    public final View.OnClickListener dismissListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            listener.onResult("RESULT_TAG_MapInfoBaseFragment", 2, null);
        }
    };

    public abstract String getTitle();

    public abstract View createInsetView(LayoutInflater inflater, ViewGroup insetContainer);

    /**
     * Subclasses use this to decide whether their header offers back navigation.
     */
    public boolean isAtRoot()
    {
        return getFragmentManager().getBackStackEntryCount() == 0;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // FragmentCallbacks.
        this.listener = (FragmentCallbacks) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Registered here and removed in onDestroyView, so only overlays with a live view react to
        // back-stack changes.
        getFragmentManager().addOnBackStackChangedListener(backStackListener);
        View rootView = inflater.inflate(R.layout.map_info_overlay, container, false);

        this.titleView = (TextView) rootView.findViewById(R.id.map_info_overlay_title);

        this.progressBar = rootView.findViewById(R.id.map_info_overlay_progressbar);

        this.triangleView = rootView.findViewById(R.id.map_info_overlay_triangle);
        this.triangleView.setVisibility(View.VISIBLE);

        // getTitle and createInsetView run during view creation, so subclasses must be able to
        // answer before their own views exist.
        this.titleView.setText(getTitle());

        RelativeLayout insetContainer = (RelativeLayout) rootView.findViewById(R.id.map_info_overlay_inset_container);
        // Clearing first keeps at most one inset view in the container.
        insetContainer.removeAllViews();
        insetContainer.addView(createInsetView(inflater, insetContainer));

        View dismiss = rootView.findViewById(R.id.map_info_overlay_dismiss);
        dismiss.setOnClickListener(dismissListener);

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    public final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener()
    {
        // Relies on each back-stack entry having the same name as its fragment's tag. For example,
        // with entries [A, B], the fragment tagged B shows and every other listening overlay
        // hides. Popping back to [A] shows A and hides B.
        @Override
        public void onBackStackChanged()
        {
            // Will give us the name of the fragment being shown front-and-center, or null at root.
            String visibleTag = isAtRoot() ? null : getFragmentManager()
                    .getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName();

            // Will give us this fragment if visibleTag is the Tag given to this fragment. At root
            // no entry remains, so the root overlay that still listens is the one showing.
            Fragment visibleFragment = isAtRoot() ? MapInfoBaseFragment.this
                    : getFragmentManager().findFragmentByTag(visibleTag);

            // If this fragment is now showing...
            if (visibleFragment == MapInfoBaseFragment.this)
            {
                // If it's hidden, show it.
                if (isHidden())
                {
                    // The show and hide transactions are committed without being added to the back
                    // stack, so they do not cause another back-stack change.
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.show(MapInfoBaseFragment.this);
                    ft.commit();
                }
            }
            // If this fragment isn't now showing then...
            else
            {
                // Hide it.
                if (!isHidden())
                {
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.hide(MapInfoBaseFragment.this);
                    ft.commit();
                }
            }
        }
    };
}
