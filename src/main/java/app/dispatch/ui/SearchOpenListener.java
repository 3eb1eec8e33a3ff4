/*
 * Runs when the search icon is opened. It creates a new SearchFragment, records it on the
 * controller, routes the menu SearchView's queries to the fragment and adds the fragment over the
 * activity content.
 */
package app.dispatch.ui;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.ui.monitor.panel.SearchFragment;

public class SearchOpenListener implements View.OnClickListener
{
    public final MenuItem searchItem;
    public final MonitorMenuController controller;
    
    public SearchOpenListener(final MonitorMenuController controller, final MenuItem searchItem) {
        this.controller = controller;
        this.searchItem = searchItem;
    }
    
    @Override
    public void onClick(final View view) {
        this.controller.searchFragment = new SearchFragment();
        final SearchFragment searchFragment = this.controller.searchFragment;
        ((SearchView) (searchFragment.searchItem = this.searchItem).getActionView()).setOnQueryTextListener(searchFragment.queryTextListener);
        // The SearchFragment tag is what setupMenu looks up to remove a leftover copy. The back
        // stack entry lets Back pop the overlay.
        this.controller.activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, this.controller.searchFragment, "SearchFragment")
                .addToBackStack(null)
                .commit();
    }
}
