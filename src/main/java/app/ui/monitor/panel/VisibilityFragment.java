package app.ui.monitor.panel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.util.TextBuilder;

/**
 * A VisibilityFragment is like any other Fragment, except it keeps its hidden state in the saved instance state
 * and applies it again in onCreate().
 */
public class VisibilityFragment extends Fragment
{
    public String visibilityKey = TextBuilder.builder("VISIBILITY_").append(VisibilityFragment.class.getName()).toString();
    public boolean visible = true;

    public VisibilityFragment()
    {
        // The field initializer uses this base class's name; the constructor replaces it with the
        // runtime class name, so each subclass saves under its own key, e.g.
        // "VISIBILITY_app.ui.monitor.panel.SearchFragment".
        this.visibilityKey = TextBuilder.builder("VISIBILITY_").append(this.getClass().getName()).toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reset first, so a fresh creation with no bundle, or a bundle without the key, both count
        // as visible.
        this.visible = true;

        if (savedInstanceState != null)
            this.visible = savedInstanceState.getBoolean(this.visibilityKey, true);

        if (!this.visible)
        {
            // apply the saved hidden state to this fragment again
            this.getFragmentManager().beginTransaction().hide(this).commit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Keeps the flag current so onSaveInstanceState always writes the latest hidden state.
        this.visible = !hidden;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putBoolean(this.visibilityKey, this.visible);
        super.onSaveInstanceState(outState);
    }
}
