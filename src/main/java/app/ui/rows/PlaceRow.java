/*
 * Shows a place in an entity row with its name and description. Secondary text and status are
 * null, so fillFields hides both and the 0 color is never applied.
 */
package app.ui.rows;

import android.content.Context;

import com.pelrilio.torreren.model.entities.EntityUtil;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.places.Place;

import app.map.cluster.IconResolver;

public class PlaceRow extends EntityRow {

    public PlaceRow(Context context) {
        super(context);
    }

    @Override
    public void bind(FleetEntity entity) {
        Place place = (Place) entity;
        IconResolver.loadIconInto(place, icon);
        fillFields(place.getName(), null, EntityUtil.printFriendlyField(place.getDescription()), null, 0);
    }
}
