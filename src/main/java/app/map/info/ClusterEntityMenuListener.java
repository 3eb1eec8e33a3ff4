/*
 * Shows a popup menu, anchored to a given view, when clicked, and acts on the chosen item for the
 * incident held by an IncidentInfoFragment. The incident can be located on the map through the
 * fragment, or navigation can be started to its coordinates.
 */
package app.map.info;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.torreren.mobile.R;

import com.torreren.mobile.util.NavigationHelper;

public class ClusterEntityMenuListener implements View.OnClickListener {
    public final View anchor;
    public final IncidentInfoFragment fragment;
    public final Context context;

    public ClusterEntityMenuListener(final IncidentInfoFragment fragment, final Context context, final View anchor) {
        this.fragment = fragment;
        this.context = context;
        this.anchor = anchor;
    }

    @Override
    public void onClick(final View v) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.fleet_entity_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Items are matched by their displayed title against the localized strings. Any
                // other title does nothing, but the item is still reported as handled by returning
                // true.
                if (item.getTitle().equals(context.getString(R.string.menu_locate))) {
                    fragment.focusOnEntity(fragment.incident);
                } else if (item.getTitle().equals(context.getString(R.string.menu_navigate))) {
                    NavigationHelper.startNavigation(context, fragment.incident.getMapPoint().getLatitude(), fragment.incident.getMapPoint().getLongitude());
                }
                return true;
            }
        });
        popupMenu.show();
    }
}
