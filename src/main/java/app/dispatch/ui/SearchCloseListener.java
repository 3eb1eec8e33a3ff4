/*
 * Close handler for the search view that returns false, so SearchView still performs its default
 * close behaviour.
 */
package app.dispatch.ui;

import androidx.appcompat.widget.SearchView;

public class SearchCloseListener implements SearchView.OnCloseListener
{
    public final MonitorMenuController controller;
    
    public SearchCloseListener(final MonitorMenuController controller) {
        this.controller = controller;
    }
    
    @Override
    public boolean onClose() {
        return false;
    }
}
