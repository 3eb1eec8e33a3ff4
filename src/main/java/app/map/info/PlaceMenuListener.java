/*
 * Opens a popup menu from the place inset's menu button and runs the chosen action on the
 * fragment's place: locating it on the map or launching navigation to its latitude and longitude.
 */
package app.map.info;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.torreren.mobile.R;

import com.torreren.mobile.util.NavigationHelper;

public class PlaceMenuListener implements View.OnClickListener {
    public final View anchor;
    public final PlaceInfoFragment fragment;
    public final Context context;

    public PlaceMenuListener(final PlaceInfoFragment fragment, final Context context, final View anchor) {
        this.fragment = fragment;
        this.context = context;
        this.anchor = anchor;
    }

    @Override
    public void onClick(final View v) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        // The action below is decided by item titles, not ids. A title matching neither string is
        // consumed with no effect.
        popupMenu.getMenuInflater().inflate(R.menu.fleet_entity_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                if (item.getTitle().equals(context.getString(R.string.menu_locate))) {
                    fragment.focusOnEntity(fragment.place);
                } else if (item.getTitle().equals(context.getString(R.string.menu_navigate))) {
                    NavigationHelper.startNavigation(context, fragment.place.getMapPoint().getLatitude(), fragment.place.getMapPoint().getLongitude());
                }
                return true;
            }
        });
        popupMenu.show();
    }
}
