/*
 * Renders an info inset for one place passed in the fragment arguments. onCreate reads the Place
 * stored under the Place class name. createInsetView builds the header, icon and detail rows from
 * it and wires a PlaceMenuListener to the menu button. getTitle picks a title string by the
 * place's concrete type.
 */
package app.map.info;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.places.Facility;
import com.pelrilio.torreren.model.entities.places.Landmark;
import com.pelrilio.torreren.model.entities.places.Place;
import com.pelrilio.torreren.model.entities.places.Post;

import app.map.cluster.IconResolver;

@SuppressWarnings("CanBeFinal")
public class PlaceInfoFragment extends EntityInfoFragment {

    public Place place;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before createInsetView, which dereferences place with no null check.
        place = (Place) getArguments().getSerializable(Place.class.getName());
    }

    @Override
    public View createInsetView(LayoutInflater inflater, ViewGroup container) {

        View layout = inflater.inflate(R.layout.info_inset, container, false);

        View title = layout.findViewById(R.id.info_inset_title);
        int color = getActivity().getResources().getColor(R.color.cluster_places);
        title.setBackgroundColor(color);

        TextView header = (TextView) layout.findViewById(R.id.info_inset_header);
        header.setBackgroundResource(R.drawable.map_info_overlay_places_selector);
        // At the root of the inset stack there is nothing to go back to, so the header loses its
        // compound drawables and stops being clickable. Otherwise a tap goes back through
        // backClickListener.
        if (isAtRoot()) {
            header.setCompoundDrawables(null, null, null, null);
            header.setClickable(false);
        } else {
            header.setOnClickListener(backClickListener);
        }
        header.setText(place.getName());

        ImageView icon = (ImageView) layout.findViewById(R.id.info_inset_icon);
        IconResolver.loadIconInto(place, icon);

        ViewGroup listHolder = (ViewGroup) layout.findViewById(R.id.info_inset_container);
        // Clears whatever the inflated layout put in the container, so only the rows added below
        // are shown.
        listHolder.removeAllViews();

        addRow(listHolder, R.string.info_place_coordinates, place.getMapPoint().toString());
        addRow(listHolder, R.string.info_place_description, place.getDescription());
        // The address row is added only when the description doesn't already contain the address,
        // so the same text is not shown twice.
        if (!Place.descriptionContainsAddress(place)) {
            addRow(listHolder, R.string.info_place_address, place.getFormattedAddress());
        }

        ImageView menuButton = (ImageView) layout.findViewById(R.id.info_inset_menu);
        menuButton.setBackgroundResource(R.drawable.map_info_overlay_places_selector);
        Context context = menuButton.getContext();
        menuButton.setOnClickListener(new PlaceMenuListener(this, context, menuButton));

        return layout;
    }

    @Override
    public String getTitle() {
        if (place instanceof Facility) {
            return getString(R.string.map_overlay_facility_title);
        } else if (place instanceof Landmark) {
            return getString(R.string.map_overlay_landmark_title);
        } else if (place instanceof Post) {
            return getString(R.string.map_overlay_post_title);
        } else {
            // Places that are not facilities, landmarks or posts get a null title.
            return null;
        }
    }

}
