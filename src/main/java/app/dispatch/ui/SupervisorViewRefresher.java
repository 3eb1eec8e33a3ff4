/*
 * Deferred task, posted by setupMenu, that brings the menu in line with whichever supervisor pane
 * is visible.
 */
package app.dispatch.ui;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;

public class SupervisorViewRefresher implements Runnable
{
    public final MonitorMenuController controller;
    
    public SupervisorViewRefresher(final MonitorMenuController controller) {
        this.controller = controller;
    }
    
    @Override
    public void run() {
        // This runs 100 ms after posting, so the activity may be gone. In that case its fragment
        // manager is left alone.
        if (this.controller.activity.isDestroyed()) {
            return;
        }
        final FragmentManager supportFragmentManager = this.controller.activity.getSupportFragmentManager();
        final Fragment mapFragment = supportFragmentManager.findFragmentByTag("SupervisorMapFragment");
        // Order of preference is a visible map, then a visible list, then the MDT items in MDT
        // mode. Otherwise showListTypes runs, which also creates the list when it is absent.
        if (mapFragment != null && mapFragment.isVisible()) {
            this.controller.showMapPane();
        }
        else {
            final Fragment listFragment = supportFragmentManager.findFragmentByTag("SupervisorListTypesFragment");
            if (listFragment != null && listFragment.isVisible()) {
                this.controller.showListTypesPane();
            }
            else if (this.controller.mdtMode) {
                this.controller.showMdtMenuItems();
            }
            else {
                this.controller.showListTypes();
            }
        }
    }
}
