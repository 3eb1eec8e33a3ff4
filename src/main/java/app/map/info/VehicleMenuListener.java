/*
 * Opens the vehicle inset's popup menu and carries out the chosen action on the fragment's current
 * vehicle: locate it on the map, navigate to it, or start or stop following it through
 * VehicleInfoFragment.setFollowing.
 */
package app.map.info;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.torreren.mobile.R;

import com.torreren.mobile.util.NavigationHelper;

public class VehicleMenuListener implements View.OnClickListener {
    public final View anchor;
    public final VehicleInfoFragment fragment;
    public final Context context;

    public VehicleMenuListener(final VehicleInfoFragment fragment, final Context context, final View anchor) {
        this.fragment = fragment;
        this.context = context;
        this.anchor = anchor;
    }

    @Override
    public void onClick(final View v) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);

        // One of two menu resources is chosen at each click, from whether the map follows this
        // vehicle at that moment.
        if (fragment.isFollowing(fragment.vehicle.getId())) {
            popupMenu.getMenuInflater().inflate(R.menu.vehicle_menu_stop, popupMenu.getMenu());
        } else {
            popupMenu.getMenuInflater().inflate(R.menu.vehicle_menu, popupMenu.getMenu());
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                // Items are dispatched by comparing titles with the localized strings.
                // fragment.vehicle is read when the item is clicked, so a copy swapped in after
                // the menu opened is the one acted on.
                if (item.getTitle().equals(context.getString(R.string.menu_locate))) {
                    fragment.focusOnEntity(fragment.vehicle);
                } else if (item.getTitle().equals(context.getString(R.string.menu_navigate))) {
                    NavigationHelper.startNavigation(context, fragment.vehicle.getMapPoint().getLatitude(), fragment.vehicle.getMapPoint().getLongitude());
                } else if (item.getTitle().equals(context.getString(R.string.menu_follow))) {
                    VehicleInfoFragment.setFollowing(fragment, fragment.vehicle, true);
                } else if (item.getTitle().equals(context.getString(R.string.menu_follow_stop))) {
                    VehicleInfoFragment.setFollowing(fragment, fragment.vehicle, false);
                }
                return true;
            }
        });
        popupMenu.show();
    }
}
